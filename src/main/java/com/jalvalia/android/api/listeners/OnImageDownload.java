package com.jalvalia.android.api.listeners;

/** Gets the downloaded image bytes, or null when the download failed. */
public interface OnImageDownload {
    void onDownloadResult(byte[] image);
}
