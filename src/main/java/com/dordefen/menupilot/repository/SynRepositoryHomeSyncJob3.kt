/*
 * Fetches and saves items for a user location as one sync step, skipping after a login error.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob3 constructor(
    private val status: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val name: String,
    private val count: Ref.IntRef,
    private val code: Ref.ObjectRef<String>,
    private val value: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (status.element == SyncError.LOGIN_ERROR) return
        val result = repository.fetchSaveItemForUserLocation(name, count.element, code.element, value)
        // Writing only over SUCCESS keeps the first failure: if a sibling step already stored an
        // error, this result, even SUCCESS, is dropped.
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
