/*
 * Fetches and saves training instructions for one item as a language-sync step, using the shared
 * error holder and success flag the same way as the recipe-instruction step.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncTrainingInstructionStep(
    syncError: Ref.ObjectRef<SyncError>,
    syncRepository: SynRepository,
    token: String,
    fields: String,
    userLocationServerId: Int,
    itemId: String,
    apiKey: String,
    success: Ref.BooleanRef
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val error = syncRepository.fetchSaveTrainingInstruction(
        token, fields, userLocationServerId, itemId, apiKey
    )
    Log.d("TAG", "languageSync:fetchSaveTrainingInstruction $error")

    // If an earlier step already failed, the success flag is left untouched even when this
    // download reports an instruction error.
    if (syncError.element == SyncError.SUCCESS) {
        if (error == SyncError.SUCCESS_INSTR_DOWNLOAD_ERROR) {
            syncError.element = SyncError.SUCCESS
            success.element = false
        } else {
            syncError.element = error
        }
    }
}
