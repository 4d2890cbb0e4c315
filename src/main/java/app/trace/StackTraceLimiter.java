/*
 * Caps a stack trace at maxDepth frames and returns shorter traces unchanged.
 */
package app.trace;

public final class StackTraceLimiter implements StackTraceTrimmer {
    public final int maxDepth;

    public StackTraceLimiter() {
        this.maxDepth = 1024;
    }

    @Override
    public final StackTraceElement[] trim(final StackTraceElement[] array) {
        if (array.length <= this.maxDepth) {
            return array;
        }
        // keeps the first and the last frames, dropping the middle
        final int tail = this.maxDepth / 2;
        final int head = this.maxDepth - tail;
        final StackTraceElement[] trimmed = new StackTraceElement[this.maxDepth];
        System.arraycopy(array, 0, trimmed, 0, head);
        System.arraycopy(array, array.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
