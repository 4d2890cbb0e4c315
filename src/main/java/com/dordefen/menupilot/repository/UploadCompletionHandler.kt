/*
 * Serves as the completion callback for an upload job: it reads the shared error holder and
 * reports the outcome to the optional callback. On success it saves the current time as the last
 * sync time before reporting. On a login error it reports straight away when allowRelogin is true.
 * Otherwise it runs a relogin on the IO dispatcher, and when that finishes it either calls
 * UploadAllData again with true as the second argument or reports the original error.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import callback.SyncCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

internal class UploadCompletionHandler(
    private val syncError: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val callback: SyncCallback?,
    private val allowRelogin: Boolean,
    private val loginId: String,
    private val token: String
) : (Throwable?) -> Unit {

    /**
     * The throwable is not read, so the outcome is decided only by the value held in syncError.
     */
    override fun invoke(throwable: Throwable?) {
        Log.d("TAG", "uploadDataSync: uploadDataSyncComplete")
        Log.d("Relogin", "uploadDataSync: uploadDataSyncComplete")
        when (syncError.element) {
            SyncError.SUCCESS -> {
                Log.d("TAG", "uploadDataSync: Success")
                repository.sharedPreferences.saveAnySyncTime(System.currentTimeMillis())
                callback?.onSyncComplete(syncError.element, true)
            }

            SyncError.LOGIN_ERROR -> {
                if (allowRelogin) {
                    callback?.onSyncComplete(syncError.element, true)
                } else {
                    // Log in again in the background and retry the upload once it succeeds
                    val reloginResult = Ref.ObjectRef<SyncError>()
                    // A new scope is created here, so the relogin does not depend on the scope
                    // that ran the upload.
                    val relogin = CoroutineScope(Dispatchers.IO)
                        .launch {
                            Log.d("Relogin", "uploadDataSync: InitRelogin")
                            reloginResult.element = repository.performRelogin()

                        }
                    relogin.invokeOnCompletion {
                        // reloginResult stays null if performRelogin throws before assigning, and
                        // a null value falls into the failure branch.
                        when (reloginResult.element) {
                            SyncError.SUCCESS -> {
                                Log.d("Relogin", "uploadDataSync: Relogin Success")
                                repository.UploadAllData(loginId, true, token, callback)
                            }

                            else -> {
                                Log.d("Relogin", "uploadDataSync: Relogin Failed")
                                // Unlike the other branches, this call passes no second argument.
                                callback?.onSyncComplete(syncError.element)
                            }
                        }
                    }
                }
            }

            else -> {
                // Any value other than SUCCESS or LOGIN_ERROR lands here.
                Log.d("TAG", "uploadDataSync: Error:Api Error")
                callback?.onSyncComplete(syncError.element, true)


            }
        }


    }
}
