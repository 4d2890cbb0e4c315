/*
 * Runs the download on a worker thread and maps the outcome to one listener call on the main
 * thread. A String result is the saved file's path, an Object[] of status and message is an HTTP
 * failure, and null stands for any exception. The uri, name and extension are fixed at
 * construction, so the execute arguments are not read.
 */
package com.jalvalia.android.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvalia.android.listeners.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import streamutils.StreamUtils;

/**
 * Downloads a file (an app update) into the app's external files folder, as name + extension,
 * and reports the path, the HTTP failure or an unknown error to the listener.
 */
public class DownloadService extends AsyncTask<String, Void, Object> {
    private final Context context;
    private final OnDownloadListener listener;
    private final String uri;
    private final String name;
    private final String extension;

    public DownloadService(Context context, OnDownloadListener listener, String uri, String name, String extension) {
        this.context = context;
        this.listener = listener;
        this.uri = uri;
        this.name = name;
        this.extension = extension;
    }

    @Override
    protected Object doInBackground(String... unused) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Any status other than 200, e.g. 404, is passed on together with the server's
                // reason text.
                return new Object[]{code, connection.getResponseMessage()};
            }
            File folder = context.getExternalFilesDir(null);
            // Falls back to internal storage when external storage is unavailable. An existing
            // file with the same name is overwritten.
            File file = new File(folder == null ? context.getFilesDir() : folder, name + extension);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                StreamUtils.copy(in, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Null reaches onPostExecute and becomes a call to onReceivedUnknownError.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof String) {
            listener.onDownloadSuccess((String) result);
        } else if (result instanceof Object[]) {
            Object[] failure = (Object[]) result;
            listener.onDownloadFailed((Integer) failure[0], (String) failure[1]);
        } else {
            listener.onReceivedUnknownError();
        }
    }

    @Override
    protected void onCancelled() {
        // After cancel(), AsyncTask calls this instead of onPostExecute, so only one listener
        // method runs.
        listener.onDownloadCancelled();
    }
}
