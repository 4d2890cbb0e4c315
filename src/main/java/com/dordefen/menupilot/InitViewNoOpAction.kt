package com.dordefen.menupilot

/**
 * No-op callback used by initView.
 */
internal object InitViewNoOpAction : () -> Unit {
    /**
     * Placeholder for initView callbacks where nothing should happen when invoked.
     */
    override fun invoke() { }
}
