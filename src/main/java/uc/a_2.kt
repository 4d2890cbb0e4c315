package uc

/**
 * A class that overrides [exceptions.ThrowableHelper] implementation to provide support for `suppressed` exceptions
 *
 */
open class a_2 : exceptions.ThrowableHelper() {
    /**
     * Keeps exception as suppressed on cause instead of discarding it; final, so subclasses cannot
     * change this.
     */
    final override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
