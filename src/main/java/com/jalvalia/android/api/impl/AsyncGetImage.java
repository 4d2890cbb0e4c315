/*
 * Fetches a response body as bytes on a worker thread through ServiceCall.executeRequestForStream
 * and passes them to the listener on the main thread in onPostExecute. Try-with-resources closes
 * the stream. A null stream, or any exception while opening or copying, gives null, so the
 * listener gets either the bytes or null.
 */
package com.jalvalia.android.api.impl;

import android.os.AsyncTask;

import com.jalvalia.android.api.listeners.OnImageDownload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import streamutils.StreamUtils;

/** Runs a binary download off the main thread and hands the bytes (null on failure) to the listener. */
class AsyncGetImage extends AsyncTask<String, Void, byte[]> {
    private final ServiceCall call;
    private final OnImageDownload listener;

    AsyncGetImage(ServiceCall call, OnImageDownload listener) {
        this.call = call;
        this.listener = listener;
    }

    @Override
    protected byte[] doInBackground(String... unused) {
        try (InputStream in = call.executeRequestForStream()) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copy(in, out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] image) {
        listener.onDownloadResult(image);
    }
}
