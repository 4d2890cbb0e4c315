/*
 * Stand-in for the embedded support-chat SDK's download manager (the chat's file downloads by
 * address and who listens to each), which the tree lacks (the SDK's own repository cannot be
 * reached). A download runs on FileDownloadThread.
 */
package downloads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import app.articles.FileDownloadThread;
import listeners.DownloadCallback;

public final class FileDownloadManager {
    private static final FileDownloadManager INSTANCE = new FileDownloadManager();

    /** The addresses being downloaded; taking one out cancels its download. */
    public final Set<String> downloads = Collections.synchronizedSet(new HashSet<String>());
    private final Hashtable<String, DownloadCallback> listeners = new Hashtable<>();

    public static FileDownloadManager getInstance() {
        return INSTANCE;
    }

    public DownloadCallback getListener(String url) {
        return listeners.get(url);
    }

    public void removeListener(String url) {
        listeners.remove(url);
    }

    public void removeDownload(String url) {
        downloads.remove(url);
    }

    public boolean isDownloading(String url) {
        return url != null && downloads.contains(url);
    }

    /** The listener hears of the download of url from now on. */
    public void addDownloadCallback(String url, DownloadCallback callback) {
        if (callback != null) {
            listeners.put(url, callback);
        }
    }

    /** Downloads url into the chat's file filePath (size: its length, 0 if not known). */
    public void download(String url, String filePath, long size, DownloadCallback callback) {
        addDownloadCallback(url, callback);
        downloads.add(url);
        if (callback != null) {
            callback.onStart();
        }
        new FileDownloadThread(url, filePath, size).start();
    }

    /** Stops the download of url: its thread ends at its next step, and its listener hears it. */
    public void cancelDownload(String url) {
        downloads.remove(url);
        DownloadCallback callback = listeners.remove(url);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
