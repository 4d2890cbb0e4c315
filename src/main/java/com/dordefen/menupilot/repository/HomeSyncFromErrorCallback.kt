/*
 * Runs when the relogin job ends: it reads the relogin result from errorRef and either restarts
 * the home sync or reports the earlier sync error.
 */
package com.dordefen.menupilot.repository

import callback.SyncCallback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeSyncFromErrorCallback(
    private val errorRef: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val tag: String,
    private val isRetry: Boolean,
    private val callback: SyncCallback?,
    private val resultRef: Ref.ObjectRef<SyncError>,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(

        error: Throwable?

    ) {

        if (

            errorRef.element == SyncError.SUCCESS

        ) {

            // The last argument true marks the rerun; resultRef holds the first sync's error, not
            // the relogin result.
            repository.homeSyncFrom(

                tag,
                isRetry,
                callback,
                true

            )

        } else {

            callback?.onSyncComplete(
                resultRef.element
            )
        }
    }
}
