package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

/**
 * Fetches and saves the language list unless a login error has already been recorded.
 * The result is stored only while no earlier error is set.
 */
suspend fun settingsSyncJobStep3(syncError: Ref.ObjectRef<SyncError>, repository: SynRepository, authToken: String, userId: String, isOnline: String) {
    if (syncError.element == SyncError.LOGIN_ERROR) return
    // isOnline is passed as a String, not a Boolean.
    val localResponse = repository.fetchSaveLanguages(authToken, userId, isOnline)
    // Only a non-success result changes the shared state here.
    if (syncError.element == SyncError.SUCCESS) syncError.element = localResponse
}
