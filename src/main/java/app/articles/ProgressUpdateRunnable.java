/*
 * Delivers one upload progress step to the listener FileUploadManager holds for the uploader's
 * file path, and marks the message failed if that call throws.
 */
package app.articles;

import com.zoho.livechat.android.provider.ZohoLDContract;

import java.util.concurrent.ThreadPoolExecutor;

import upload.FileUploadManager;

public final class ProgressUpdateRunnable implements Runnable {
    /**
     * The step number posted by fileUploader, counted in twentieths of the file size.
     */
    public final int progressStep;
    public final MessageUploadThread uploader;

    public ProgressUpdateRunnable(MessageUploadThread messageUploadThread, int i) {
        this.uploader = messageUploadThread;
        this.progressStep = i;
    }

    public final void run() {
        try {
            if (FileUploadManager.getInstance().getListener(this.uploader.filePath) != null) {
                FileUploadManager.getInstance().getListener(this.uploader.filePath).onProgress(this.progressStep);
            }
        } catch (Exception unused) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
            this.uploader.update(this.uploader.message.msgId, ZohoLDContract.MSGSTATUS.FAILURE);
        }
    }
}
