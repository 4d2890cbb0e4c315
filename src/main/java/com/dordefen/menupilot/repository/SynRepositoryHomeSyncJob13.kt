/*
 * Calls fetchSavePrepStages with the refs' current values and merges its result into the status
 * that the other sync steps share.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob13(
    status: Ref.ObjectRef<SyncError>,
    key: String,
    labelRef: Ref.ObjectRef<String>,
    countRef: Ref.IntRef,
    text: String,
) {
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSavePrepStages(
        key,
        labelRef.element,
        countRef.element,
        text,
    )
    // Only a SUCCESS status is overwritten, so the earliest recorded error survives.
    if (status.element == SyncError.SUCCESS) status.element = result
}
