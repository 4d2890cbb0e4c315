/*
 * Reports the combined result of a full download, held in errorRef, to the callback once all
 * download jobs finish. A login error on a first attempt starts a relogin job on the IO
 * dispatcher, and a ReloginResultLambda attached to that job decides what happens next. Every
 * other result is passed straight to the callback with true as the second argument.
 */
package com.dordefen.menupilot.repository

import callback.SyncCallback
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadAllDataLambda(
    val errorRef: Ref.ObjectRef<SyncError>,
    val repository: SynRepository,
    val callback: SyncCallback?,
    val relogin: Boolean,
    val cacheKey: String,
    val description: String
) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        Log.d("TAG", "downloadDataSync: downloadDataSyncComplete")
        Log.d("Relogin", "downloadDataSync: downloadDataSyncComplete")
        if (errorRef.element  == SyncError.SUCCESS) {
            Log.d("TAG", "downloadDataSync: Success")
            callback?.onSyncComplete(errorRef.element , true)
        } else if (errorRef.element  == SyncError.LOGIN_ERROR) {
            // When relogin is true, the login error is reported instead of starting another
            // relogin.
            if (relogin) {
                callback?.onSyncComplete(errorRef.element , true)
            } else {
                var loginResultRef = Ref.ObjectRef<SyncError>()
                //Initiate Relogin After login Failure
                CoroutineScope(Dispatchers.IO).launch {
                    Log.d("Relogin", "downloadDataSync: InitRelogin")
                    // Written inside the coroutine and read by ReloginResultLambda once the job
                    // completes.
                    loginResultRef.element = repository.performRelogin()
                }.apply {
                    invokeOnCompletion(ReloginResultLambda(loginResultRef, repository, cacheKey, description, callback, errorRef))
                }
            }
        } else {
            Log.d("TAG", "downloadData: Error:Api Error")
            callback?.onSyncComplete(errorRef.element , true)
        }
    }
}
