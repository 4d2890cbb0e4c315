/*
 * Wraps the server's key-value map and answers each getter by reading a key on demand. Text comes
 * via toString, numbers via Integer.parseInt, flags via Boolean.parseBoolean, and lists only when
 * the value already is a List. The log level is the one value read once, in the constructor, and
 * the only one that can be changed afterwards. The server calls build their URL from the session's
 * app URL, the apps path and this app's key, and each of them goes through fetch or send.
 */
package com.jalvalia.android.api.impl;

import com.jalvalia.android.api.ELogLevel;
import com.jalvalia.android.api.IApplication;
import com.jalvalia.android.utils.EOperatingSystem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An application as the server describes it (the verify reply, or a row of the apps list). Keys
 * are the server's snake_case names; the log level defaults to ERROR.
 */
public class Application implements IApplication {
    /**
     * Each getter reads this map again instead of keeping its own copy of the value, the log level
     * excepted.
     */
    private final Map<String, Object> values;
    /**
     * Set from log_level at construction and then only through setLogLevel; later changes to the
     * map's log_level are not seen.
     */
    private ELogLevel logLevel;

    public Application(Map<String, Object> values) {
        this.values = values;
        String level = text("log_level");
        // valueOf needs an exact constant name: "DEBUG" gives DEBUG, but any other text, "debug"
        // included, makes the constructor throw IllegalArgumentException.
        this.logLevel = level == null ? ELogLevel.ERROR : ELogLevel.valueOf(level);
    }

    /**
     * Null for a missing key or a null value; any other value, a number or boolean included,
     * becomes its toString text.
     */
    private String text(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    private int number(String key) {
        String value = text(key);
        // A missing key gives 0; text such as "3.0" or "abc" throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    @SuppressWarnings("unchecked")
    private List<String> list(String key) {
        Object value = values.get(key);
        // Anything other than a List, a plain string for instance, gives an empty list; the
        // elements are not checked by the cast.
        return value instanceof List ? (List<String>) value : Collections.<String>emptyList();
    }

    @Override
    public ELogLevel getLogLevel() {
        return logLevel;
    }

    @Override
    public void setLogLevel(ELogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public List<String> getMediaLink() {
        return list("media_link");
    }

    @Override
    public List<String> getCategories() {
        return list("categories");
    }

    @Override
    public int getMaxVersion() {
        return number("max_version");
    }

    @Override
    public int getMinVersion() {
        return number("min_version");
    }

    @Override
    public EOperatingSystem getOperatingSystem() {
        // Fixed to ANDROID, whatever the map holds.
        return EOperatingSystem.ANDROID;
    }

    @Override
    public Integer getRating() {
        String rating = text("rating");
        // Null when the key is missing; otherwise parsed, so "4" gives 4.
        return rating == null ? null : Integer.valueOf(rating);
    }

    @Override
    public String getKey() {
        return text("key");
    }

    @Override
    public String getName() {
        return text("name");
    }

    @Override
    public String getRegistrationMode() {
        return text("registration_mode");
    }

    @Override
    public String getDescription() {
        return text("description");
    }

    @Override
    public String getTitleColor() {
        return text("title_color");
    }

    @Override
    public String getBodyColor() {
        return text("body_color");
    }

    @Override
    public String getMenuColor() {
        return text("menu_color");
    }

    @Override
    public String getTitleTextColor() {
        return text("title_text_color");
    }

    @Override
    public String getBodyTextColor() {
        return text("body_text_color");
    }

    @Override
    public String getBodyHeaderColor() {
        return text("body_header_color");
    }

    @Override
    public String getBodySubheaderColor() {
        return text("body_subheader_color");
    }

    @Override
    public String getMenuTextColor() {
        return text("menu_text_color");
    }

    @Override
    public String getDownloadUri() {
        return text("download_uri");
    }

    @Override
    public String getAppPackageName() {
        return text("app_package_name");
    }

    @Override
    public String getAppVersionName() {
        return text("app_version_name");
    }

    @Override
    public String getAppVersion() {
        return text("app_version");
    }

    @Override
    public String getHash() {
        return text("hash");
    }

    @Override
    public String getAppSize() {
        return text("app_size");
    }

    @Override
    public String getIconUrl() {
        return text("icon_url");
    }

    @Override
    public String getModifiedDate() {
        return text("modified_date");
    }

    @Override
    public boolean isUpdateable() {
        // parseBoolean is true only for the text "true" in any letter case, so a missing key, "1"
        // or "yes" all give false; the flags below work the same way.
        return Boolean.parseBoolean(text("updateable"));
    }

    @Override
    public boolean isPasscodeRequired() {
        return Boolean.parseBoolean(text("require_passcode"));
    }

    @Override
    public boolean isAllowSaveCredential() {
        return Boolean.parseBoolean(text("allow_save_credentials"));
    }

    @Override
    public boolean isAllowRootedAccess() {
        return Boolean.parseBoolean(text("allow_rooted_device"));
    }

    @Override
    public boolean isExternalApp() {
        return Boolean.parseBoolean(text("external_app"));
    }
    /** Tells the server that this device installed the current version. */
    @Override
    public void postApplicationUpdate() throws Exception {
        send("update", new java.util.HashMap<String, Object>());
    }

    /** Posts the user's rating of the app, with a comment. */
    @Override
    public void createRating(int rating, String comment) throws Exception {
        java.util.Map<String, Object> payload = new java.util.HashMap<>();
        payload.put("rating", rating);
        payload.put("comment", comment);
        send("rating", payload);
    }

    /** This application as the server describes it for a device. */
    @Override
    public IApplication getDetail(String deviceId, boolean refresh) throws Exception {
        // The reply is another application map, so the result is a new Application that reads its
        // own log level again; refresh is passed to fetch as the cache bypass.
        return new Application(Common.mapper.<Map<String, Object>>readValue(
                fetch("?device_id=" + deviceId, refresh), Common.typeMapStringObject));
    }

    /** The details of this application's published versions. */
    @Override
    public List<Map<String, Object>> getDetail() throws Exception {
        // Asks for the published versions only, and always bypasses the cache.
        return getDetail(false);
    }

    /** The details of this application's versions; all of them, or the published ones only. */
    @Override
    public List<Map<String, Object>> getDetail(boolean all) throws Exception {
        // The flag goes into the query as its text, e.g. all=true; this call bypasses the cache
        // every time.
        return Common.mapper.readValue(fetch("/versions?all=" + all, true), Common.typeListMap);
    }

    private String fetch(String part, boolean bypassCache) throws Exception {
        // The auth token is read from the session on each call, not stored in this object.
        Map<String, String> headers = Common.buildHeaderMap(Session.getInstance().getAuthToken());
        // The URL is app URL, apps path, "/", key, then part; e.g. part "/versions?all=false" ends
        // in key/versions?all=false.
        Map<String, Object> output = new ServiceCall(Session.getInstance().getAppUrl() + com.jalvalia.android.utils.Constants.getApps()
                + "/" + getKey() + part, "GET", null, headers, bypassCache).executeRequest();
        // No reply at all becomes a JalvaliaException with UNKNOWN_ERROR.
        if (output == null) {
            throw new com.jalvalia.android.api.JalvaliaException(com.jalvalia.android.utils.EError.UNKNOWN_ERROR);
        }
        // Any code other than 200 goes to ApiHelpers.handleResponseError with the response text;
        // if that returns without throwing, the response is still returned.
        if (ReplyValues.intValue(output, "code") != 200) {
            ApiHelpers.handleResponseError(output, "code", output.get("response").toString());
        }
        return output.get("response").toString();
    }

    private void send(String part, Map<String, Object> payload) throws Exception {
        Map<String, String> headers = Common.buildHeaderMap(Session.getInstance().getAuthToken());
        // Only send adds a Content-Type itself, since only these POSTs carry a payload.
        headers.put("Content-Type", "application/json");
        // Always bypasses the cache; on success the reply body is not used.
        Map<String, Object> output = new ServiceCall(Session.getInstance().getAppUrl() + com.jalvalia.android.utils.Constants.getApps()
                + "/" + getKey() + "/" + part, "POST", payload, headers, true).executeRequest();
        if (output == null) {
            throw new com.jalvalia.android.api.JalvaliaException(com.jalvalia.android.utils.EError.UNKNOWN_ERROR);
        }
        if (ReplyValues.intValue(output, "code") != 200) {
            ApiHelpers.handleResponseError(output, "code", output.get("response").toString());
        }
    }
}
