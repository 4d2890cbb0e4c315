/*
 * Stand-in for the embedded support-chat SDK's upload manager (the chat's file uploads by local
 * path), which the tree lacks (the SDK's own repository cannot be reached).
 */
package upload;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;

public final class FileUploadManager {
    private static final FileUploadManager INSTANCE = new FileUploadManager();

    /** The local paths being uploaded; taking one out cancels its upload. */
    public final Set<String> uploads = Collections.synchronizedSet(new HashSet<String>());

    public static FileUploadManager getInstance() {
        return INSTANCE;
    }

    /** Sends the file at path as the message's attachment in the chat (isLog: the app's logs). */
    public void uploadFile(SalesIQChat chat, String path, ChatRecord message, boolean isLog) {
        uploads.add(path);
    }

    /** Sends again a file that failed; a sent file's id is its local path. */
    public void resend(SalesIQChat chat, String fileId, ChatRecord message, boolean isLog) {
        uploadFile(chat, fileId, message, isLog);
    }
}
