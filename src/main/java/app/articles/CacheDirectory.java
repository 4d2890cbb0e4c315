/*
 * Picks the app's cache directory, preferring external storage and falling back to internal
 * storage when none is available, and keeps a fixed subfolder inside it.
 */
package app.articles;

import android.content.Context;

import java.io.File;

public final class CacheDirectory {
    public File directory;

    public CacheDirectory(Context context) {
        if (context.getExternalCacheDir() != null) {
            this.directory = context.getExternalCacheDir();
        } else {
            this.directory = context.getCacheDir();
        }
        this.directory = new File(this.directory, "Mobilisten");
        if (!this.directory.exists()) {
            this.directory.mkdirs();
        }
    }

    /**
     * Recreates the folder if it was deleted after construction, for example when the cache is
     * cleared.
     */
    public final File getDirectory() {
        if (!this.directory.exists()) {
            this.directory.mkdirs();
        }
        return this.directory;
    }
}
