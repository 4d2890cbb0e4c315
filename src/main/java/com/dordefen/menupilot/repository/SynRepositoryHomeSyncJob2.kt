/*
 * Calls fetchSaveCategories with an int ref and a string ref read at call time, then updates the
 * shared status.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob2(
    status: Ref.ObjectRef<SyncError>,
    key: String,
    labelRef: Ref.IntRef,
    textRef: Ref.ObjectRef<String>,
    text: String,
    extra: String,
) {
    // Other errors don't stop the call; only LOGIN_ERROR does.
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSaveCategories(
        key,
        labelRef.element,
        textRef.element,
        text,
        extra,
    )
    if (status.element == SyncError.SUCCESS) status.element = result
}
