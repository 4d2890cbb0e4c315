/*
 * Holds only a nested callback whose onComplete takes no arguments.
 */
package app.apiclient;

public abstract class PendingResultBase<R extends Result2> {
    public interface CompletionCallback {
        void onComplete();
    }
}
