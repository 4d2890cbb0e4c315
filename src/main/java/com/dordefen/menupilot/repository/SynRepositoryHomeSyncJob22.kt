/*
 * Fetches and saves languages as one sync step; it skips after a login error and records its
 * result only while the shared status still reads SUCCESS.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

// Type: anonymous coroutine block
class SynRepositoryHomeSyncJob22 constructor(
    private val status: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val name: String,
    private val code: Ref.ObjectRef<String>,
    private val value: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        if (status.element == SyncError.LOGIN_ERROR) return
        val result = repository.fetchSaveLanguages(name, code.element, value)
        if (status.element == SyncError.SUCCESS) status.element = result
    }
}
