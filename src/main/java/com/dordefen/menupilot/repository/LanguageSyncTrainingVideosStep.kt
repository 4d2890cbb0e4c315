/*
 * Fetches and saves training videos as one language-sync step; once a login error is recorded, the
 * call is skipped.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncTrainingVideosStep(
    syncError: Ref.ObjectRef<SyncError>,
    syncRepository: SynRepository,
    token: String,
    userLocationServerId: Int,
    fields: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val error = syncRepository.fetchSaveTrainingVideos(
        token, userLocationServerId, fields
    )
    Log.d("TAG", "languageSync:fetchSaveTrainingVideos $error")

    // Writing only over SUCCESS keeps the earliest failure from any step.
    if (syncError.element == SyncError.SUCCESS) {
        syncError.element = error
    }
}
