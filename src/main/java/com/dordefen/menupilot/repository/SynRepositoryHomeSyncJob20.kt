/*
 * Runs a sync step that fetches and saves the barcode type through the repository, with a status
 * box shared with sibling steps that keeps the first non-success result.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob20 constructor(
    private val status: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (status.element == SyncError.LOGIN_ERROR) return
        val result = repository.fetchSaveBarcodeType()
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
