/*
 * Calls fetchSaveVisibilitySettings with the label ref's current value unless the shared status
 * already holds LOGIN_ERROR.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob14(
    status: Ref.ObjectRef<SyncError>,
    key: String,
    labelRef: Ref.ObjectRef<String>,
    text: String,
) {
    // Any other error still lets the call run.
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSaveVisibilitySettings(
        key,
        labelRef.element,
        text,
    )
    if (status.element == SyncError.SUCCESS) status.element = result
}
