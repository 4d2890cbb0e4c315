/*
 * Uploads user and printer history for the given name as one sync step, keeping the first
 * non-success result in the status box it shares with other steps.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob24 constructor(
    private val status: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val name: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (status.element == SyncError.LOGIN_ERROR) return
        val result = repository.uploadUserNPrinterHistory(name)
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
