package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

/**
 * Fetches the portal settings unless a login error has already been recorded.
 * The result is stored only while no earlier error is set.
 */
suspend fun settingsSyncJobStep1(syncError: Ref.ObjectRef<SyncError>, repository: SynRepository, authToken: String, userId: String, portalId: String) {
    // LOGIN_ERROR skips the request. Other recorded errors let it run, but its result is dropped.
    if (syncError.element == SyncError.LOGIN_ERROR) return
    val localResponse = repository.fetchPortalSetting(authToken, userId, portalId)
    if (syncError.element == SyncError.SUCCESS) syncError.element = localResponse
}
