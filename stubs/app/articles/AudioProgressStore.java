/*
 * Stand-in for the embedded support-chat SDK's store of where each voice message was left (by its
 * address) and of the rows that show it, which the tree lacks (the SDK's own repository cannot be
 * reached).
 */
package app.articles;

import java.util.Hashtable;

public final class AudioProgressStore {
    /** Hears a clip's position, and when it ends. */
    public interface ProgressCallback {
        void onProgress(int progress, boolean completed);
    }

    public static final Hashtable<String, ProgressCallback> callbacks = new Hashtable<>();
    private static final Hashtable<String, Integer> progress = new Hashtable<>();

    private AudioProgressStore() {
    }

    /** Where the clip was left, in milliseconds; 0 if not started. */
    public static int getProgress(String url) {
        Integer value = progress.get(url);
        return value == null ? 0 : value;
    }

    public static void setProgress(String url, int position) {
        progress.put(url, position);
    }
}
