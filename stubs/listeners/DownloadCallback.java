/*
 * Stand-in for the embedded support-chat SDK's listener of one file download (what FileDownloadManager
 * tells of a download of an address), which the tree lacks (the SDK's own repository cannot be
 * reached). A listener takes the calls it needs.
 */
package listeners;

public interface DownloadCallback {
    default void onStart() {
    }

    /** The download reached this twentieth of its length. */
    default void onProgress(int step) {
    }

    default void onSuccess() {
    }

    default void onFailure() {
    }

    /** The download was cancelled. */
    default void onCancel() {
    }
}
