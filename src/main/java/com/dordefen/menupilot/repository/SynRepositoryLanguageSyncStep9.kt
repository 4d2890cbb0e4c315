package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * Runs fetchSavePopulation unless a login error has already been recorded.
 * The result is stored only while no earlier error is set.
 */
suspend fun languageSyncStep9(syncError: Ref.ObjectRef<SyncError>, repository: SynRepository, requestMode: String, authToken: String, userId: Int, storeCode: String) {
    // A recorded LOGIN_ERROR skips the request. Any other recorded error still lets it run, but
    // its result is then dropped.
    if (syncError.element == SyncError.LOGIN_ERROR) return
    val localResponse = repository.fetchSavePrepStages(requestMode, authToken, userId, storeCode)
    Log.d("TAG", "languageSync:fetchSavePrepStages " + localResponse)
    // A success result never overwrites an error already set by a sibling step.
    if (syncError.element == SyncError.SUCCESS) syncError.element = localResponse
}
