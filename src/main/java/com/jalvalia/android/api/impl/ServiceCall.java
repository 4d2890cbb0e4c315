/*
 * Holds the settings of one request, opens an HttpURLConnection with them, writes the body, and
 * turns the reply into a map or a stream. executeRequest and executeRequestForStream both use
 * open(), which also records the ETag, so getETag only has a value after one of them has run. Call
 * the setters before executing, because open() reads postListType and jsonList when it builds the
 * body.
 */
package com.jalvalia.android.api.impl;

import android.content.Context;

import com.jalvalia.android.utils.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import streamutils.StreamUtils;

/**
 * One HTTP request to the backend. The payload goes as a JSON object when the headers ask for
 * application/json (or as the JSON list set by setJsonListType), else as a form. executeRequest
 * gives {"code": HTTP status, "response": body text}, or null when the server cannot be reached.
 */
public class ServiceCall {
    private final String url;
    private final String method;
    private final Map<String, ?> payload;
    private final Map<String, ?> headers;
    /**
     * When true, the connection is told not to use caches.
     */
    private final boolean bypassCache;
    private Context context;
    private boolean postListType;
    private List<?> jsonList;
    private String eTag;

    public ServiceCall(String url, String method, Map<String, ?> payload, Map<String, ?> headers, boolean bypassCache) {
        this.url = url;
        this.method = method;
        this.payload = payload;
        this.headers = headers;
        this.bypassCache = bypassCache;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPostListType(boolean postListType) {
        this.postListType = postListType;
    }

    public void setJsonListType(List<?> jsonList) {
        this.jsonList = jsonList;
    }

    /** The ETag header of the last reply, or null. */
    public String getETag() {
        return eTag;
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // The connection waits up to 30 s to connect and up to 60 s for each read before an
        // IOException.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        connection.setUseCaches(!bypassCache);
        if (headers != null) {
            for (Map.Entry<String, ?> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        byte[] body = body();
        // GET and DELETE never carry a body, even when a payload is set.
        if (body != null && !"GET".equals(method) && !"DELETE".equals(method)) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // Reading a header makes the connection send the request and read the reply headers, so
        // the request has already gone out when open returns.
        eTag = connection.getHeaderField("ETag");
        return connection;
    }

    public Map<String, Object> executeRequest() {
        HttpURLConnection connection = null;
        try {
            connection = open();
            int code = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, which may be null; in that
            // case an empty body is stored.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            Map<String, Object> result = new HashMap<>();
            result.put("code", code);
            result.put("response", in == null ? "" : read(in));
            return result;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The reply body as a stream, left open for the caller, or null unless the reply is 200. */
    public InputStream executeRequestForStream() {
        try {
            HttpURLConnection connection = open();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection.getInputStream();
            }
            // Replies other than 200 are dropped here and give null, as connection failures do.
            connection.disconnect();
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private byte[] body() throws IOException {
        // postListType overrides the payload and headers, and the list set by setJsonListType is
        // sent as JSON.
        if (postListType) {
            return Constants.getSafeMapper().writeValueAsBytes(jsonList);
        }
        if (payload == null) {
            return null;
        }
        Object type = headers == null ? null : headers.get("Content-Type");
        // startsWith also matches values such as "application/json; charset=utf-8".
        if (type != null && type.toString().startsWith("application/json")) {
            return Constants.getSafeMapper().writeValueAsBytes(payload);
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, ?> field : payload.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Fields are URL-encoded and joined with '&', e.g. {"a": "x y", "b": 2} gives
            // a=x+y&b=2, in the map's iteration order.
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        // Closes the stream that was passed in.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copy(stream, out);
            return out.toString("UTF-8");
        }
    }
}
