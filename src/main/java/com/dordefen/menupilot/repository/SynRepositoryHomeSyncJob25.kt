/*
 * Fetches item dynamic images by user and location as one sync step, run only when a stored
 * preference enables it and no login error is recorded.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob25 constructor(
    private val repository: SynRepository,
    private val status: Ref.ObjectRef<SyncError>,
    private val name: String,
    private val count: Ref.IntRef,
    private val code: Ref.ObjectRef<String>,
    private val value: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (!repository.sharedPreferences.getBooleanValue("isItemDynImageEnable", false)) return
        if (status.element == SyncError.LOGIN_ERROR) return
        // The fetch suspends, so status is checked again afterward; a login error or other failure
        // stored meanwhile by another step wins and this result is discarded.
        val result = repository.fetchItemDynamicImageByUserAndLocation(name, count.element, code.element, value)
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
