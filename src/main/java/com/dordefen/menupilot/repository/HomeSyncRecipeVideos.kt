/*
 * Syncs recipe videos into the shared error state.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

suspend fun homeSyncRecipeVideos(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    userName: String,
    token: Ref.ObjectRef<String?>,
    id: Ref.IntRef,
    extra1: String,
    extra2: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val result = repository.fetchSaveRecipeVideos(userName, token.element ?: "", id.element, extra1, extra2)

    // The fetch still runs after an earlier non-login error, but only a SUCCESS state is replaced,
    // keeping the first error.
    if (syncError.element === SyncError.SUCCESS) {
        syncError.element = result
    }
}
