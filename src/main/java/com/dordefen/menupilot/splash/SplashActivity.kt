/*
 * Launch screen that records the app version, detects the first launch of each version, and checks
 * runtime permissions before opening the login or main screen. onCreate does the preference work.
 * Each onStart calls checkPermissions, which either routes at once or asks the system. The system
 * answers in onRequestPermissionsResult, which routes when nothing was denied and otherwise shows
 * dialogs. The dialog listeners receive this activity.
 */
package com.dordefen.menupilot.splash

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.PrefsStore
import listeners.DenyPermissionClickListener
import listeners.OpenSettingsClickListener
import listeners.RetryPermissionClickListener
import com.dordefen.MPUtils
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    /**
     * The native library loads when the companion is first initialized, before either external
     * function can be called.
     */
    companion object {
        init {
            System.loadLibrary("native-lib")
        }

        @JvmStatic
        external fun getEncryptionKey(): String?

        @JvmStatic
        external fun getSqlKey(): String?
    }

 /**
  * Used to match the system's permission answer in onRequestPermissionsResult.
  */
 private val permissionRequestCode = 123
 private val permissions = listOf(
     Manifest.permission.READ_PHONE_STATE,
     Manifest.permission.ACCESS_COARSE_LOCATION,
     Manifest.permission.ACCESS_FINE_LOCATION,
     Manifest.permission.WRITE_EXTERNAL_STORAGE,
     Manifest.permission.RECORD_AUDIO,
     Manifest.permission.CAMERA
 )

    @Inject
    lateinit var mpSharedPreference: PrefsStore

    /**
     * Collects each permission not yet granted; if none are missing it routes directly, otherwise
     * the answer arrives asynchronously in onRequestPermissionsResult.
     */
    fun checkPermissions(){
        val permissionsToRequest = ArrayList<String>()
        Log.d("Splash","checkPermissions: ")
        for(permission in permissions) {
            val permissionState =
                ContextCompat.checkSelfPermission(this@SplashActivity, permission)
            if(permissionState != PackageManager.PERMISSION_GRANTED)  permissionsToRequest.add(permission)
        }

        if (permissionsToRequest.isEmpty()) {
            routeToNextScreen()
        } else {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), permissionRequestCode)
        }
    }

    /*
     * Following method decides to forward to Login/Main screen according to status of last login session
     */
    fun routeToNextScreen() {
        // MainActivity opens only when the username is non-empty, the profile is not logged out,
        // and IsRepair is false; any other combination opens LoginActivity.
        val repaired = mpSharedPreference.getBooleanValue("IsRepair", false)
        val user = mpSharedPreference.getUserProfile()
        val userExists = user.username != null && !user.username.isNullOrEmpty()
        if(userExists && !user.isLoggedOut && !repaired) {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            // finish removes the splash screen so Back from the next screen does not return here.
            finish()
        } else {
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            finish()
        }
    }




    public override fun onCreate(savedInstanceState: Bundle?) {
        // force the light theme before the activity is created
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        super.onCreate(savedInstanceState)

        val mpUtils = MPUtils
        val appVersion = mpUtils.getVersionName(this@SplashActivity)
        // commit writes synchronously, so the version is stored before the method goes on.
        val editor = mpSharedPreference.sharedPrefs.edit()
        editor.putString("app_version", appVersion)
        editor.commit()

        // Reset on every launch; it ends up true only on the first launch of a version.
        mpSharedPreference.saveBoolean("performUpgradeSync", false)
        // The version name doubles as a preference key marking that version as seen. For example,
        // if key "2.1" reads false on the first run of version 2.1, the block runs and stores
        // true, so later launches skip it.
        val appVersionCode = mpUtils.getVersionName(this@SplashActivity)
        if (!mpSharedPreference.getBooleanValue(
                appVersionCode,
                false
            )
        ) { // true when App sees a new version for the first time
            val user = mpSharedPreference.getUserProfile()
            val userExists = user.username != null && !user.username.isNullOrEmpty()
            if (userExists && !user.isLoggedOut) {
                // a logged-in user is no longer treated as a fresh user after an update
                user.isFreshUser = false
                mpSharedPreference.saveUserProfile(user)
            }
            // Clearing the last sync time together with setting performUpgradeSync marks that a
            // sync is needed after the upgrade.
            mpSharedPreference.saveLastSyncTime("")
            mpSharedPreference.saveBoolean("performUpgradeSync", true)
            mpSharedPreference.saveBoolean(appVersionCode, true)
        }

    }

    /**
     * Callback of ActivityCompat.requestPermissions
     * */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // An empty result, which can happen when the request is interrupted, leaves the
                // screen as it is.
                if(grantResults.isNotEmpty()) {
                    val permissionResult = HashMap<String, Int>()
                    var deny = 0

                    // Only denied entries are kept, keyed by permission name, and deny counts
                    // them.
                    for(i in grantResults.indices) {
                        if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionResult[permissions[i]] = grantResults[i]
                            deny++
                        }
                    }
                    if(deny == 0) {
                        routeToNextScreen()
                    } else {
                        // Shows one dialog per denied permission. A retry dialog appears when the
                        // system still allows a rationale; otherwise a settings dialog appears,
                        // covering the case where the user chose not to be asked again.
                        for ((p,v) in permissionResult) {
                            if(ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                                val builder = AlertDialog.Builder(this)
                                builder.setTitle("Need permission(s)")
                                builder.setMessage("Some permissions are required to do the task.")
                                builder.setPositiveButton("OK", RetryPermissionClickListener(this))
                                builder.setNeutralButton("Cancel", null)
                                builder.create().show()

                            } else {
                                //Deny and Never Ask Again
                                val builder = AlertDialog.Builder(this)
                                builder.setMessage("You have denied few important permission which are needed for the application. Please allow all permission at Settings -> Permissions")
                                builder.setPositiveButton("Go to Settings", OpenSettingsClickListener(this))
                                builder.setNegativeButton("No", DenyPermissionClickListener(this))
                                builder.show()
                            }
                        }


                    }
                }

            }
        }
    }

    /**
     * Checking in onStart rather than onCreate re-checks permissions whenever the screen becomes
     * visible again, for example after returning from Settings.
     */
    override fun onStart() {
        super.onStart()


        checkPermissions()
    }

}
