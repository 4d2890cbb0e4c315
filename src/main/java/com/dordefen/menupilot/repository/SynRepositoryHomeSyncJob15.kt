/*
 * Calls fetchSaveAdminPassword and stores its result in the shared status.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob15(
    status: Ref.ObjectRef<SyncError>,
    key: String,
    labelRef: Ref.ObjectRef<String>,
    text: String,
) {
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSaveAdminPassword(
        key,
        labelRef.element,
        text,
    )
    // For example, a prior non-login error is kept and this call's result is discarded.
    if (status.element == SyncError.SUCCESS) status.element = result
}
