/*
 * Syncs training videos into the shared error holder; unlike the other steps, it sends no token
 * and only one extra value.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

suspend fun homeSyncTrainingVideos(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    userName: String,
    id: Ref.IntRef,
    extra: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val result = repository.fetchSaveTrainingVideos(userName, id.element, extra)

    if (syncError.element === SyncError.SUCCESS) {
        syncError.element = result
    }
}
