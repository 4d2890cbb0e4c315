/*
 * Fetches and saves recipe instructions as one language-sync step, reporting through two shared
 * holders: the sync error and a separate success flag.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncRecipeInstructionStep(
    syncError: Ref.ObjectRef<SyncError>,
    syncRepository: SynRepository,
    token: String,
    fields: String,
    userLocationServerId: Int,
    recipeId: String,
    apiKey: String,
    success: Ref.BooleanRef
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val error = syncRepository.fetchSaveRecipeInstruction(
        token, fields, userLocationServerId, recipeId, apiKey
    )
    Log.d("TAG", "languageSync:fetchSaveRecipeInstruction $error")

    if (syncError.element == SyncError.SUCCESS) {
        // An instruction-download error does not fail the sync; the holder stays SUCCESS and only
        // the flag drops to false.
        if (error == SyncError.SUCCESS_INSTR_DOWNLOAD_ERROR) {
            syncError.element = SyncError.SUCCESS
            success.element = false
        } else {
            syncError.element = error
        }
    }
}
