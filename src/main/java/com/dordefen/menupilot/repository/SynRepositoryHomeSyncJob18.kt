/*
 * Calls fetchSaveCustomFields with the current label and count ref values and folds its result
 * into the shared status.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob18(
    status: Ref.ObjectRef<SyncError>,
    key: String,
    labelRef: Ref.ObjectRef<String>,
    countRef: Ref.IntRef,
    text: String,
    extra: String,
) {
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSaveCustomFields(
        key,
        labelRef.element,
        countRef.element,
        text,
        extra,
    )
    // The status is re-read after the suspend call returns, and only a SUCCESS value is replaced.
    if (status.element == SyncError.SUCCESS) status.element = result
}
