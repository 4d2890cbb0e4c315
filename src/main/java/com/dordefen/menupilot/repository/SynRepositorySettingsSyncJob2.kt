package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

/**
 * Fetches and saves the user configuration unless a login error has already been recorded.
 * The result is stored only while no earlier error is set.
 */
suspend fun settingsSyncJobStep2(syncError: Ref.ObjectRef<SyncError>, repository: SynRepository, authToken: String, userId: String, paymentSetting: String) {
    // LOGIN_ERROR skips the request. Other errors let it run, but its result is dropped.
    if (syncError.element == SyncError.LOGIN_ERROR) return
    val localResponse = repository.fetchSaveUserConfiguration(authToken, userId, paymentSetting, true)
    // A success result never replaces an error set by a sibling step.
    if (syncError.element == SyncError.SUCCESS) syncError.element = localResponse
}
