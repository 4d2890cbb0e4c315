/*
 * Calls fetchSaveAnnouncement with the label ref's current value unless login already failed.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.homeSyncJob16(
    status: Ref.ObjectRef<SyncError>,
    key: String,
    labelRef: Ref.ObjectRef<String>,
    text: String,
) {
    if (status.element == SyncError.LOGIN_ERROR) return
    val result = fetchSaveAnnouncement(
        key,
        labelRef.element,
        text,
    )
    // A LOGIN_ERROR stored here makes the other steps that share this status return early.
    if (status.element == SyncError.SUCCESS) status.element = result
}
