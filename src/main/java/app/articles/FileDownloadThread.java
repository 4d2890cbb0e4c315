/*
 * Downloads one URL to a file on a background thread and reports progress, success or failure to
 * the listener FileDownloadManager keeps for that URL. run opens the connection, saveFileInDisk
 * recreates the target file, and copy streams into it while posting progress steps. Listener calls
 * are posted to the active session's handler rather than made on this thread. Removing the URL
 * from the manager's downloads list cancels the copy, and run removes the URL from the manager in
 * its finally block whatever the outcome.
 */
package app.articles;

import android.util.Log;

import com.zoho.livechat.android.utils.ImageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ThreadPoolExecutor;

import app.livechat.LiveChatState;
import downloads.FileDownloadManager;

public final class FileDownloadThread extends Thread {
    /**
     * Expected size in bytes; a value of 0 turns off progress reporting in copy.
     */
    public long contentLength;
    public String filePath;
    public Boolean done = Boolean.valueOf(false);
    public String url;

    /**
     * Posted to the handler on failure: calls the listener's onFailure and then removes the
     * listener from the manager. If getListener yields no listener, the resulting exception is
     * swallowed.
     */
    class DownloadFailedRunnable implements Runnable {
        DownloadFailedRunnable() {
        }

        public final void run() {
            try {
                FileDownloadManager.getInstance().getListener(FileDownloadThread.this.url).onFailure();
                FileDownloadManager.getInstance().removeListener(FileDownloadThread.this.url);
            } catch (Exception unused) {
                ThreadPoolExecutor executor = ChatUtils.executor;
                boolean z = AppState.loggingEnabled;
            }
        }
    }

    public FileDownloadThread(String str, String str2, long j) {
        this.url = str;
        this.filePath = str2;
        this.contentLength = j;
    }

    // Progress is reported in steps of a twentieth of contentLength.
    public final void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[4096];
        // i counts bytes copied so far, i2 is the current progress step and i3 marks whether that
        // step has been reported.
        int i = 0;
        int i2 = 1;
        int i3 = 0;
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                outputStream.write(bArr, 0, read);
                // With a length of 0 every boundary would be 0, so progress tracking is skipped
                // and the bytes are only copied.
                if (this.contentLength != 0) {
                    i += read;
                    // A step is reported once, while the total is still within its boundary i2 *
                    // contentLength / 20, computed in long. Once the total reaches the boundary,
                    // the step advances and the flag is cleared. With contentLength 81920 the
                    // boundaries are 4096 bytes apart.
                    if (i2 != 1 && ((long) i) <= (((long) i2) * this.contentLength) / 20 && i3 == 0) {
                        // A URL no longer in the downloads list cancels the transfer: the
                        // IOException goes up through saveFileInDisk, which deletes the partial
                        // file, and run reports failure.
                        if (FileDownloadManager.getInstance().downloads.contains(this.url)) {
                            if (FileDownloadManager.getInstance().getListener(this.url) != null) {
                                // The step is copied into a final local because the posted
                                // runnable runs later on the handler's thread while i2 keeps
                                // changing.
                                final int i4 = i2;
                                LiveChatState.activeSession.handler.post(new Runnable() {
                                    public final void run() {
                                        try {
                                            FileDownloadManager.getInstance().getListener(FileDownloadThread.this.url).onProgress(i4);
                                        } catch (Exception unused) {
                                            ThreadPoolExecutor executor = ChatUtils.executor;
                                            boolean z = AppState.loggingEnabled;
                                        }
                                    }
                                });
                            }
                            i3 = 1;
                        } else {
                            throw new IOException();
                        }
                    } else if (((long) i) >= (((long) i2) * this.contentLength) / 20) {
                        i2++;
                        i3 = 0;
                    }
                }
            } else {
                outputStream.flush();
                return;
            }
        }
    }

    public final void saveFileInDisk(InputStream inputStream) throws Exception {
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            // An existing file at the path is deleted and created again, so new bytes never mix
            // with old content.
            file = ImageUtils.INSTANCE.getFileFromDisk(this.filePath);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            copy(inputStream, fileOutputStream);
        } catch (Exception exception) {
            // The partial file is deleted before the error is rethrown wrapped, so run takes its
            // failure path and no half-written file stays behind.
            if (file != null) {
                file.delete();
            }
            throw new Exception(exception);
        } finally {
            // A failure while closing the file is only logged and does not turn a finished copy
            // into a failure.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    Log.e("ZohoLiveDesk", e.getMessage());
                }
            }
        }
    }

    public final void run() {
        InputStream inputStream = null;
        try {
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(30000);
                httpURLConnection.setInstanceFollowRedirects(true);
                // Only 200 counts as success; any other status drains the error body and reports
                // failure.
                if (httpURLConnection.getResponseCode() == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    saveFileInDisk(inputStream);
                    // Success is reported, and the listener removed, only after saveFileInDisk has
                    // written and closed the whole file.
                    if (FileDownloadManager.getInstance().getListener(this.url) != null) {
                        LiveChatState.activeSession.handler.post(new Runnable() {
                            public final void run() {
                                try {
                                    FileDownloadManager.getInstance().getListener(FileDownloadThread.this.url).onSuccess();
                                    FileDownloadManager.getInstance().removeListener(FileDownloadThread.this.url);
                                } catch (Exception unused) {
                                    ThreadPoolExecutor executor = ChatUtils.executor;
                                    boolean z = AppState.loggingEnabled;
                                }
                            }
                        });
                    }
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    InputStream errorStream = httpURLConnection.getErrorStream();
                    if (errorStream != null) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            stringBuilder.append(readLine);
                        }
                        bufferedReader.close();
                    }
                    if (FileDownloadManager.getInstance().getListener(this.url) != null) {
                        LiveChatState.activeSession.handler.post(new DownloadFailedRunnable());
                    }
                }
            } catch (Exception e) {
                // Timeouts, I/O errors and cancellation all end here and are reported the same way
                // as a bad status.
                if (FileDownloadManager.getInstance().getListener(this.url) != null) {
                    LiveChatState.activeSession.handler.post(new DownloadFailedRunnable());
                }
            }
        } finally {
            // Removing the download here frees the URL in the manager on every outcome, including
            // cancellation.
            FileDownloadManager.getInstance().removeDownload(this.url);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused) {
                    ThreadPoolExecutor executor = ChatUtils.executor;
                    boolean z = AppState.loggingEnabled;
                }
            }
        }
    }
}
