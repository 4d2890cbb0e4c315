/*
 * Builds and sends one HTTPS GET request. The constructor stores a base URL and a query map, and
 * addHeader collects headers and returns the request so calls can be chained. execute joins the
 * query onto the URL and opens the connection with those headers. It then reads the whole body as
 * UTF-8 text and returns it with the status code. Headers must be added before execute, because
 * they are copied onto the connection only there.
 */
package net.jalvovia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.google.firebase.crashlytics.internal.network.HttpResponse;

public final class HttpRequest {
    public final Map<String, String> params;
    public final HashMap headers = new HashMap();
    public final String baseUrl;

    public HttpRequest(String url, Map<String, String> queryParams) {
        baseUrl = url;
        params = queryParams;
    }

    /**
     * Joins the entries as key=value pairs separated by & in map iteration order, writing a null
     * value as an empty string; keys and values are appended as given. Example: base /p?a=1 with
     * {b=2} gives /p?a=1&b=2, base /p gives /p?b=2, and an empty map returns the base unchanged.
     */
    public final String buildUrl(String baseUrl, Map<String, String> queryParams) {
        StringBuilder query = new StringBuilder();

        Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();
        // The first entry is written without a leading &, so the loop below can put one before
        // each later entry.
        if (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            query.append(entry.getKey()).append("=")
                    .append(entry.getValue() != null ? entry.getValue() : "");
        }

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            query.append("&").append(entry.getKey()).append("=")
                    .append(entry.getValue() != null ? entry.getValue() : "");
        }

        String queryString = query.toString();

        if (queryString.isEmpty()) {
            return baseUrl;
        }

        if (baseUrl.contains("?")) {
            // A base that already ends in & takes the query directly, so no second & is added.
            if (!baseUrl.endsWith("&")) {
                queryString = "&" + queryString;
            }
            return baseUrl + queryString;
        } else {
            return baseUrl + "?" + queryString;
        }
    }

    public final HttpResponse execute() throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        int code;
        String data;
        try {
            String url = buildUrl(baseUrl, params);
            String message = "GET Request URL: " + url;
            // The URL is logged only when verbose logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 10 000 ms.
            httpsURLConnection.setReadTimeout(10 * 1000);
            httpsURLConnection.setConnectTimeout(10 * 1000);
            httpsURLConnection.setRequestMethod("GET");

            Iterator iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> header = (Map.Entry<String, String>) iterator.next();
                String key = header.getKey();
                String value = header.getValue();
                httpsURLConnection.addRequestProperty(key, value);
            }

            httpsURLConnection.connect();
            code = httpsURLConnection.getResponseCode();
            // For error status codes getInputStream throws, so such a request ends in the catch
            // below rather than returning a response with that code.
            inputStream = httpsURLConnection.getInputStream();
            data = null;
            if (inputStream != null) {
                Reader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();

                int numChars;
                // Reads in chunks of 8192 chars until end of stream, appending only the number of
                // chars actually read.
                while ((numChars = bufferedReader.read(buffer)) != -1) {
                    sb.append(buffer, 0, numChars);
                }

                data = sb.toString();
            }
        } catch (Throwable throwable) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw throwable;
        }

        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new HttpResponse(code, data);
    }

    public final HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
