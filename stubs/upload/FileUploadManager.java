/*
 * Stand-in for the embedded support-chat SDK's upload manager (the chat's file uploads by local
 * path, and who hears of each one's progress), which the tree lacks (the SDK's own repository
 * cannot be reached). An upload runs on MessageUploadThread.
 */
package upload;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import app.articles.MessageUploadThread;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import listeners.FileProgressListener;

public final class FileUploadManager {
    private static final FileUploadManager INSTANCE = new FileUploadManager();

    /** The local paths being uploaded; taking one out cancels its upload. */
    public final Set<String> uploads = Collections.synchronizedSet(new HashSet<String>());
    private final Hashtable<String, FileProgressListener> listeners = new Hashtable<>();

    public static FileUploadManager getInstance() {
        return INSTANCE;
    }

    public boolean isUploading(String path) {
        return path != null && uploads.contains(path);
    }

    public void markUploading(String path) {
        uploads.add(path);
    }

    public FileProgressListener getListener(String path) {
        return listeners.get(path);
    }

    /** The listener hears of the upload of path from now on. */
    public void addProgressListener(String path, FileProgressListener listener) {
        listeners.put(path, listener);
    }

    /** Stops the upload of path before its next chunk. */
    public void cancelUpload(String path) {
        uploads.remove(path);
        listeners.remove(path);
    }

    /** Sends the file at path as the message's attachment in the chat (isLog: the app's logs). */
    public void uploadFile(SalesIQChat chat, final String path, ChatRecord message, boolean isLog) {
        uploads.add(path);
        final MessageUploadThread upload = new MessageUploadThread(path, message, isLog, chat);
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload.run();
                uploads.remove(path);
                listeners.remove(path);
            }
        }).start();
    }

    /** Sends again a file that failed; a sent file's id is its local path. */
    public void resend(SalesIQChat chat, String fileId, ChatRecord message, boolean isLog) {
        uploadFile(chat, fileId, message, isLog);
    }

    /** Sends again a file that failed; a sent file's address is its local path. */
    public void upload(SalesIQChat chat, String url, ChatRecord message, boolean isLog) {
        uploadFile(chat, url, message, isLog);
    }
}
