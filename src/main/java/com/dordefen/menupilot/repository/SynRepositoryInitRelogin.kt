package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * Performs the relogin and stores its result in [relogin].
 */
suspend fun initRelogin(relogin: Ref.ObjectRef<SyncError>, repository: SynRepository) {
    Log.d("Relogin", "settingsSync: InitRelogin")
    // If relogin() throws, the element stays unset, and that counts as failure.
    relogin.element = repository.performRelogin()
}
