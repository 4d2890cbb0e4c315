package com.dordefen.menupilot

/**
 * Default second action for showProgress: No operation.
 */
internal object ShowProgressSecondNoOp : () -> Unit {
    /**
     * Invoking it has no effect; used when no second action is given.
     */
    override fun invoke() {}
}
