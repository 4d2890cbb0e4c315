/*
 * Stand-in for the embedded support-chat SDK's export of a chat file (what ImageLoader's
 * exportFileInBackground runs), which the tree lacks (the SDK's own repository cannot be reached).
 * It copies the file, downloaded first when only its address is given, to the device's Downloads
 * folder under the name given.
 */
package app.share;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.articles.AppState;

public final class FileExportTask implements Runnable {
    public final File file;
    public final String url;
    public final String outputFileName;
    public final Context context;

    public FileExportTask(File file, String url, String outputFileName, Context context) {
        this.file = file;
        this.url = url;
        this.outputFileName = outputFileName;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            File source = file != null ? file : ImageLoader.INSTANCE.downloadFile(context, url);
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            ImageLoader.INSTANCE.copyFile(source, new File(folder, outputFileName));
        } catch (Exception e) {
            boolean loggingEnabled = AppState.loggingEnabled;
        }
    }
}
