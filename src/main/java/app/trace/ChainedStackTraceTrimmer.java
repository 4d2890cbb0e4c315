/*
 * Runs its trimmers in turn on traces longer than 1024 frames and stops once a result fits. If
 * none made the trace fit, it falls back to StackTraceLimiter.
 */
package app.trace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceLimiter limiter;
    public final StackTraceTrimmer[] trimmers;

    public ChainedStackTraceTrimmer(final StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.limiter = new StackTraceLimiter();
    }

    @Override
    public final StackTraceElement[] trim(final StackTraceElement[] array) {
        if (array.length <= 1024) {
            return array;
        }
        StackTraceElement[] trimmed = array;
        for (final StackTraceTrimmer stackTraceTrimmer : this.trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }
            // Each trimmer is given the original input array, so the result kept is the one from
            // the last trimmer run.
            trimmed = stackTraceTrimmer.trim(array);
        }
        if (trimmed.length > 1024) {
            return this.limiter.trim(trimmed);
        }
        return trimmed;
    }
}
