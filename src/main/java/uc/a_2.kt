package uc

/**
 * A class that overrides [tc.a_2] implementation to provide support for `suppressed` exceptions
 *
 */
open class a_2 : tc.a_2() {
    /**
     * Keeps exception as suppressed on cause instead of discarding it; final, so subclasses cannot
     * change this.
     */
    final override fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
