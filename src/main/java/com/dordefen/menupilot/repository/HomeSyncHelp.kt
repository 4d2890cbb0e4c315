/*
 * Runs the help sync step, recording its result in the shared error holder only while earlier
 * steps have succeeded.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

suspend fun homeSyncHelp(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    userName: String,
    token: Ref.ObjectRef<String?>,
    extra1: String,
    extra2: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    // A null token is sent as an empty string.
    val result = repository.fetchSaveHelp(userName, token.element ?: "", extra1, extra2)

    if (syncError.element === SyncError.SUCCESS) {
        syncError.element = result
    }
}
