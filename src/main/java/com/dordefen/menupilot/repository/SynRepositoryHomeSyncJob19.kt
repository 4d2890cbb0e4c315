/*
 * Calls fetchSaveBarcodeForUser, which takes no inputs, and records its result only over a SUCCESS
 * status.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob19(
    status: Ref.ObjectRef<SyncError>,
) {
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSaveBarcodeForUser()
    if (status.element == SyncError.SUCCESS) status.element = result
}
