/*
 * Calls fetchSaveLayoutDetails with key, label, text and extra, and skips only when the shared
 * status is LOGIN_ERROR.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob17(
    status: Ref.ObjectRef<SyncError>,
    key: String,
    labelRef: Ref.ObjectRef<String>,
    text: String,
    extra: String,
) {
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSaveLayoutDetails(
        key,
        labelRef.element,
        text,
        extra,
    )
    // The first error is kept, and a SUCCESS from this call changes nothing.
    if (status.element == SyncError.SUCCESS) status.element = result
}
