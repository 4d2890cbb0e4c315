package callback

import com.dordefen.menupilot.repository.SyncError

/**
 * Told once when a sync chain ends: its result and the chain's second flag (the instruction
 * download or upload outcome), which is true when the chain does not report one.
 */
interface SyncCallback {
    fun onSyncComplete(error: SyncError, isSuccess: Boolean = true)
}
