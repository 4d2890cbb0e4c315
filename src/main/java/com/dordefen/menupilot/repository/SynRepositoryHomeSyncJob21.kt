/*
 * Fetches and saves nutrition info as one sync step, reporting into a status box shared with
 * sibling steps.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob21 constructor(
    private val status: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val name: String,
    private val code: Ref.ObjectRef<String>,
    private val count: Ref.IntRef,
    private val value: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (status.element == SyncError.LOGIN_ERROR) return
        // Code and count are read when the step runs, not when it was built, so values written to
        // those boxes before then are the ones passed.
        val result = repository.fetchSaveNutritionInfo(name, code.element, count.element, value)
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
