package com.dordefen.menupilot

/**
 * Default first action for showProgress: No operation.
 */
internal object ShowProgressFirstNoOp : () -> Unit {
    /**
     * Invoking it has no effect; used when no first action is given.
     */
    override fun invoke() { }
}
