/*
 * Offers a database repair behind a confirmation dialog. Connectivity is checked before the dialog
 * and again before the work starts, and a missing connection shows the internet-connection toast.
 * On confirmation it shows the loader, then on a background coroutine saves the user profile,
 * clears shared preferences and every table of appDatabase, writes the profile back with isRepair
 * set, and sets the IsRepair flag. Whether that succeeds or throws, LoginActivity is then started
 * with the isRepair extra; on failure showRepairError runs first.
 */
package com.dordefen.menupilot

import android.content.Context
import android.content.Intent
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a dialog to repair the Database for the app.
 */
internal class ShowDBRepairDialogAction(
    private val activity: MainActivity,
) : () -> Unit {

    override fun invoke() {
        if (MPUtils.isNetworkAvailable()) {
            val message = activity.sharedDataViewModel.getLocalisedString("repair_message_2", activity.getString(R.string.repair_message_2))
            // The repair runs only from this dialog's OK callback, so nothing is wiped until the
            // user confirms.
            MPUtils.showCustomAlertDialog(
                activity,
                activity.sharedDataViewModel.getLocalisedString("repair_title_2", activity.getString(R.string.repair_title_2)),
                message,
                activity.sharedDataViewModel.getLocalisedString("category_ok", activity.getString(R.string.ok)),
                {
                    if (MPUtils.isNetworkAvailable()) {
                        activity.apply {
                            // Used when wiping fails; it opens LoginActivity in repair mode
                            // just as the success path does.
                            suspend fun repairFailureAction(context: Context) {
                                val intent = Intent(context, LoginActivity::class.java)
                                intent.apply {
                                    putExtra("isRepair", true)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                // Started on the activity itself; the context argument is only
                                // used to build the intent.
                                startActivity(intent)
                            }
                            if (MPUtils.isNetworkAvailable()) {
                                // Shown on the main thread before the background work begins, so
                                // it is visible during the wipe.
                                activity.loader.showLoader(
                                    activity.sharedDataViewModel.getLocalisedString("repairing", activity.getString(R.string.repairing)),
                                    R.raw.repair_animation
                                )
                                // The Default dispatcher keeps the blocking commit and
                                // clearAllTables calls off the main thread.
                                CoroutineScope(Dispatchers.Default).launch {
                                    // Clears stored preferences and local data, keeping the user profile flagged for repair
                                    val model = activity.mainViewModel
                                    // Any exception from the profile, preferences or table steps
                                    // yields false and skips the remaining steps.
                                    val repaired = try {
                                        // Read before the clear, because clearing the preferences
                                        // erases the stored profile.
                                        val profile = model.mpSharedPreference.getUserProfile()
                                        // commit() writes synchronously, so the clear has finished
                                        // before the profile is saved back.
                                        model.mpSharedPreference.sharedPrefs.edit().clear().commit()
                                        model.appDatabase.clearAllTables()
                                        // The restored profile and the IsRepair preference are the
                                        // only data written back after the wipe.
                                        profile.isRepair = true
                                        model.mpSharedPreference.saveUserProfile(profile)
                                        model.mpSharedPreference.saveBoolean("IsRepair", true)
                                        true
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        false
                                    }
                                    if (repaired) {
                                        // Switches back to the main dispatcher before starting
                                        // LoginActivity.
                                        withContext(Dispatchers.Main) {
                                            val intent = Intent(
                                                activity,
                                                LoginActivity::class.java
                                            )
                                            intent.apply {
                                                putExtra("isRepair", true)
                                                // NEW_TASK starts LoginActivity in a new task, and
                                                // the isRepair extra carries the repair marker.
                                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            }
                                            startActivity(intent)
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) { showRepairError(); repairFailureAction(activity) }
                                    }
                                }
                            } else {
                                // Reached only if the connection dropped between the OK press and
                                // this check.
                                makeStatusToast(
                                    activity.sharedDataViewModel.getLocalisedString("internet_connection", activity.getString(R.string.internet_connection)),
                                    activity,
                                    false
                                )
                            }
                        }
                    }
                })
        } else {
            // With no connection when the action is invoked, the dialog is not shown.
            makeStatusToast(
                activity.sharedDataViewModel.getLocalisedString("internet_connection", activity.getString(R.string.internet_connection)),
                activity,
                false
            )
        }
    }
}
