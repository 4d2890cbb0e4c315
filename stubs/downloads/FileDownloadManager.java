/*
 * Stand-in for the embedded support-chat SDK's download manager (the chat's file downloads by
 * address and who listens to each), which the tree lacks (the SDK's own repository cannot be
 * reached).
 */
package downloads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public final class FileDownloadManager {
    private static final FileDownloadManager INSTANCE = new FileDownloadManager();

    /** What hears of one download's progress and end. */
    public interface DownloadListener {
        /** The download reached this twentieth of its length. */
        void onProgress(int step);

        void onSuccess();

        void onFailure();
    }

    /** The addresses being downloaded; taking one out cancels its download. */
    public final Set<String> downloads = Collections.synchronizedSet(new HashSet<String>());
    private final Hashtable<String, DownloadListener> listeners = new Hashtable<>();

    public static FileDownloadManager getInstance() {
        return INSTANCE;
    }

    public DownloadListener getListener(String url) {
        return listeners.get(url);
    }

    public void removeListener(String url) {
        listeners.remove(url);
    }

    public void removeDownload(String url) {
        downloads.remove(url);
    }
}
