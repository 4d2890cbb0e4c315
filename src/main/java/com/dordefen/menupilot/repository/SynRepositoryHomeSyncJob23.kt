/*
 * Fetches and saves UK data as one sync step, gated first by a stored preference and then by the
 * shared status.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob23 constructor(
    private val repository: SynRepository,
    private val status: Ref.ObjectRef<SyncError>,
    private val name: String,
    private val code: Ref.ObjectRef<String>,
    private val count: Ref.IntRef,
    private val value: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // A missing isUKCustomer preference counts as false, so the step does nothing and leaves
        // the status untouched.
        if (!repository.sharedPreferences.getBooleanValue("isUKCustomer", false)) return
        if (status.element == SyncError.LOGIN_ERROR) return
        val result = repository.fetchSaveUKData(name, code.element, count.element, value)
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
