/*
 * Fetches and saves batches for a user location as one sync step, passing count and code as read
 * from shared boxes when it runs.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob4 constructor(
    private val status: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val name: String,
    private val count: Ref.IntRef,
    private val code: Ref.ObjectRef<String>,
    private val value: String,
    private val extra: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Once LOGIN_ERROR is recorded the step returns without calling the repository, leaving
        // that status in place.
        if (status.element == SyncError.LOGIN_ERROR) return
        val result = repository.fetchSaveBatchesForUserLocation(name, count.element, code.element, value, extra)
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
