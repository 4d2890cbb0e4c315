/*
 * Fetches and saves recipe videos as one language-sync step whose outcome feeds the shared error
 * holder.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncRecipeVideosStep(
    syncError: Ref.ObjectRef<SyncError>,
    syncRepository: SynRepository,
    token: String,
    fields: String,
    userLocationServerId: Int,
    recipeId: String,
    apiKey: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val error = syncRepository.fetchSaveRecipeVideos(
        token, fields, userLocationServerId, recipeId, apiKey
    )
    Log.d("TAG", "languageSync:fetchSaveRecipeVideos $error")

    if (syncError.element == SyncError.SUCCESS) {
        // Every result here, including SUCCESS_INSTR_DOWNLOAD_ERROR, is stored unchanged rather
        // than mapped back to SUCCESS.
        syncError.element = error
    }
}
