/*
 * Runs the recipe instruction sync step and merges its outcome into the shared error holder and
 * instruction flag.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

suspend fun homeSyncRecipeInstruction(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    userName: String,
    token: Ref.ObjectRef<String?>,
    id: Ref.IntRef,
    extra1: String,
    extra2: String,

    instructionFlag: Ref.BooleanRef
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val result = repository.fetchSaveRecipeInstruction(userName, token.element ?: "", id.element, extra1, extra2)

    if (syncError.element === SyncError.SUCCESS) {
        // A failed instruction download keeps the state at SUCCESS and only sets the caller's
        // instruction flag to false.
        if (result === SyncError.SUCCESS_INSTR_DOWNLOAD_ERROR) {
            syncError.element = SyncError.SUCCESS
            instructionFlag.element = false
        } else {
            syncError.element = result
        }
    }
}
