/*
 * Keeps HTTP cookies both in an in-memory store taken from a fresh CookieManager and in a private
 * preferences file, so they survive restarts. The constructor reloads the file, one entry per host
 * holding newline-separated Set-Cookie lines, into memory. add and remove change memory first and
 * then rewrite that host's whole entry through save. Reads are answered from memory alone. The
 * expiries map turns each cookie's relative max age into an absolute time, so saved lines carry an
 * Expires attribute.
 */
package com.jalvalia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cookie store that keeps the backend's cookies across restarts, in the private preferences
 * file "jalvalia_cookies" (one entry per URI host, the cookies in Set-Cookie form).
 */
public class PersistentCookieStore implements CookieStore {
    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;
    /**
     * Absolute expiry in epoch milliseconds for each cookie that has a non-negative max age;
     * session cookies have no entry here.
     */
    private final Map<HttpCookie, Long> expiries = new ConcurrentHashMap<>();

    public PersistentCookieStore(Context context) {
        preferences = context.getSharedPreferences("jalvalia_cookies", Context.MODE_PRIVATE);
        for (String host : preferences.getAll().keySet()) {
            // save ends every line with a newline, so the last piece of the split is empty; the
            // check below skips it.
            for (String header : preferences.getString(host, "").split("\n")) {
                if (header.isEmpty()) {
                    continue;
                }
                try {
                    for (HttpCookie cookie : HttpCookie.parse(header)) {
                        track(cookie);
                        // Reloaded cookies are always filed under an http URI of the stored host.
                        memory.add(URI.create("http://" + host), cookie);
                    }
                } catch (IllegalArgumentException e) {
                    // a damaged entry is dropped
                }
            }
        }
    }

    private void track(HttpCookie cookie) {
        // A max age of -1 marks a session cookie, which is saved without Expires. For example, a
        // max age of 3600 read at time T gives T + 3,600,000 ms.
        if (cookie.getMaxAge() >= 0) {
            expiries.put(cookie, System.currentTimeMillis() + cookie.getMaxAge() * 1000L);
        } else {
            expiries.remove(cookie);
        }
    }

    private static String expires(long millis) {
        // A new formatter is built for each call because SimpleDateFormat instances are not
        // thread-safe; the US locale and GMT zone give the fixed English form that cookie dates
        // use.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private void save(URI uri) {
        // Without a host there is no preferences key to write under, so nothing is saved.
        if (uri == null || uri.getHost() == null) {
            return;
        }
        StringBuilder headers = new StringBuilder();
        // The entry is rebuilt from every cookie memory returns for this URI, so it replaces the
        // old entry rather than adding to it. An empty list writes an empty string, which the
        // constructor skips.
        for (HttpCookie cookie : memory.get(uri)) {
            Long expiry = expiries.get(cookie);
            headers.append(cookie.getName()).append('=').append(cookie.getValue());
            if (expiry != null) {
                headers.append("; Expires=").append(expires(expiry));
            }
            if (cookie.getPath() != null) {
                headers.append("; Path=").append(cookie.getPath());
            }
            if (cookie.getDomain() != null) {
                headers.append("; Domain=").append(cookie.getDomain());
            }
            if (cookie.getSecure()) {
                headers.append("; Secure");
            }
            headers.append('\n');
        }
        // apply writes to disk in the background; the in-memory preferences change at once.
        preferences.edit().putString(uri.getHost(), headers.toString()).apply();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        track(cookie);
        memory.add(uri, cookie);
        // Saving after the memory update lets the rewritten entry include the new cookie.
        save(uri);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = memory.remove(uri, cookie);
        save(uri);
        return removed;
    }

    @Override
    public boolean removeAll() {
        // Clears every host entry in the file before the memory store is emptied.
        preferences.edit().clear().apply();
        return memory.removeAll();
    }
}
