package com.jalvalia.android.api.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import textutils.StringUtils2;



import com.google.common.collect.ImmutableMap;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.provider.OfflineSyncProvider;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers for query strings, token checks, version tracking and offline sync writes.
 */
public class Utils extends Common {

    /**
     * Utils TAG.
     */
    private static final String TAG = "Utils";

    /**
     * The from field projection.
     */
    private static final String[] projection = {"request_id", BaseColumns._ID, "client_object_operation", "client_object_type_name"};

    /**
     * The selection criteria.
     */
    private static final String selection = "request_id=? AND client_object_operation=? AND client_object_type_name=?";

    /**
     * Append the field parameters to a filter query string
     * @param selection the query fields
     * @return string representation of the field parameters
     */
    public static String appendFieldParams(List<String> selection) {
        // Joins entries as repeated "fields" keys without URL-encoding, e.g. ["a","b"] gives
        // "fields=a&fields=b". A null or empty list gives "", and an exception gives null.
        StringBuilder builder = new StringBuilder();

        try {
            if (selection != null && !selection.isEmpty()) {
                int count = 0;

                for (String field : selection) {
                    if (count > 0) builder.append("&");
                    builder.append("fields").append("=").append(field);
                    count++;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage(), ex);
            return null;
        }

        return builder.toString();
    }

    /**
     * Append the given filter parameters to a filter query string
     * @param selection the query filters
     * @return string representation of the filters
     */
    public static String appendFilterParams(List<String> selection) {
        // Same shape as appendFieldParams with the key "filter", e.g. ["x","y"] gives
        // "filter=x&filter=y".
        StringBuilder builder = new StringBuilder();

        try {
            if (selection != null && !selection.isEmpty()) {
                int count = 0;

                for (String filter : selection) {
                    if (count > 0) builder.append("&");
                    builder.append("filter").append("=").append(filter);
                    count++;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage(), ex);
            return null;
        }

        return builder.toString();
    }

    /**
     * Builds a query string from the provided parameters
     *
     * @param params the parameters
     * @return string representation of the query parameters
     */
    public static String appendParams(Map<String, Object> params) {
        // Keys are joined with "&" in the map's iteration order. The lists under "filter" and
        // "fields" use their helpers, and any other list repeats its key once per entry.
        StringBuilder builder = new StringBuilder();

        if (params != null && !params.isEmpty()) {
            try {
                Set<String> keys = params.keySet();
                int count = 0;

                for (String key : keys) {

                    if (count > 0) builder.append("&");

                    if (params.get(key) instanceof List) {
                        if (!((List) params.get(key)).isEmpty()) {
                            switch (key) {
                                case "filter" :
                                    builder.append(appendFilterParams((List)params.get(key)));
                                    break;
                                case "fields" :
                                    builder.append(appendFieldParams((List)params.get(key)));
                                    break;
                                default :
                                    Iterator<Object> iter = ((List) params.get(key)).iterator();
                                    int index = 0;

                                    while (iter.hasNext()) {
                                        Object entry = iter.next();
                                        if (index > 0) builder.append("&");
                                        builder.append(key).append("=").append(entry);
                                        index++;
                                    }
                            }
                        }
                    } else {
                        // Only scalar values are URL-encoded as UTF-8, and a null value becomes
                        // "key=". List entries are appended unencoded.
                        String value = params.get(key) != null ? URLEncoder.encode(params.get(key).toString(), "UTF-8") : "";
                        builder.append(key).append("=").append(value);
                    }

                    count++;
                }
            } catch (Exception ex) {
                // On an exception, whatever was built so far is returned.
                Log.e(TAG, ex.getLocalizedMessage());
            }
        }

        return builder.toString();
    }

    /**
     * Append the query parameters to a url
     * @param url the url
     * @param params the properties representing the query
     * @return string representation of the url
     */
    public static String appendQueryParams(String url, Map<String, Object> params) {
        // "?" is always added, so empty or null params give "url?".
        return url + "?" + appendParams(params);
    }

    /**
     * Turn off the token refresh background job
     * @param context the android context
     */
    public static void disableTokenAlarm(@NonNull final Context context) {

        Log.v(TAG, "Turning off repeated token refresh requests");
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent alarmIntent = new Intent(context, TokenRefreshReceiver.class);
        int flags;

        // From Android 12 (API 31), a PendingIntent must declare mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }

        if (alarmManager != null) {
            // Cancel only matches an alarm whose PendingIntent has the same component, action and
            // request code, so these must stay in step with the code that schedules the alarm.
            alarmIntent.setAction("com.jalvalia.action.tokenrefresh");
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, flags);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                Log.v(TAG, "Successfully turned off pending intent");
            }
        }
    }

    /**
     * Retrieve a list of media object from the media attribute, inside
     * the provided client objects list
     * @param objects the client objects
     * @return list of strings representing the media uris
     */
    public static List<String> getMediaList(List<Map<String, Object>> objects) {
        List<String> list = new ArrayList<>();

        // objects must not be null. Null entries and entries with a missing or null "media" are
        // skipped.
        for (Map<String, Object> obj : objects) {
            if (obj != null && obj.containsKey("media") && obj.get("media") != null) {
                list.add(obj.get("media").toString());
            }
        }

        return list;
    }

    /**
     * Creates a query parameter string from the given lists and the specified parameter
     *
     * @param parameter the query parameter name
     * @param list      the list
     * @return the query parameter string
     */
    public static String getQueryParam(String parameter, List<String> list) {
        // Every item is prefixed with "&", so the result can be appended straight after other
        // parameters: ("id", ["1","2"]) gives "&id=1&id=2". A null or empty list returns null, not
        // "".
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = new StringBuilder();

            for (String item : list) {
                builder.append("&").append(parameter).append("=").append(item);
            }

            return builder.toString();
        }

        return null;
    }

    /**
     * Get the signature for this application
     * @param data the data
     * @param key the key
     * @return string representation of the signature
     */
    public static String getSignature(String data, String key) {
        String result;

        // Any failure, including a null key or null data, is logged and gives null. HMAC-SHA256
        // yields 32 bytes, which encode to 44 Base64 characters.
        try {
            // Get an hmac_sha256 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");

            // Get an hmac_sha256 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);

            // Compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes());
            result = new String(java.util.Base64.getEncoder().encode(rawHmac));
        } catch (Exception e) {
            Log.e(TAG, "An error occured while computing signature ", e);
            result = null;
        }

        return result;
    }

    /**
     * Check if the network is available/connected.
     *
     * @param context the application context
     * @return true if network is available
     */
    public static boolean isNetworkAvailable(@NonNull final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Check if token is valid by requesting the app list with it.
     *
     * @param session   the application session
     * @param authToken the application auth token
     * @return true if the token is valid
     */
    public static boolean isTokenValid(final ISession session, final String authToken) {
        boolean isValid;

        if (session == null) {
            throw new IllegalArgumentException("App session is null and unexpected");
        }

        // Avoid doing an unnecessary network request if auth token is null or empty
        if (StringUtils2.isNullOrEmpty(authToken)) {
            Log.e(TAG, "Auth token or refresh token is null");
            return false;
        }

        Map<String, String> headers = new ImmutableMap.Builder<String, String>()
                .put("Authorization", "bearer " + authToken)
                .build();
        // The app list is asked for a single item (start 0, size 1), so the status code is the
        // only part of the reply that matters.
        Map<String, Object> params = new ImmutableMap.Builder<String, Object>()
                .put("start", 0)
                .put("size", 1)
                .put("native", true)
                .build();

        // Testing the functionality of App list service
        Log.v(TAG, "Testing validity of token, calling applist with start = 0 and size = 1");
        ServiceCall serviceCall = new ServiceCall(appendQueryParams(session.getAppUrl() + Constants.getApps(), params), "GET", null, headers, true);

        try {
            // The request runs on its own thread, but join blocks the caller until it ends, so
            // this method is still synchronous.
            TrickleAppListThread thread = new TrickleAppListThread(serviceCall);
            thread.start();
            thread.join();
            // run sets a status on every path, so this is never null after join. An interrupted
            // join lands in the catch and gives false.
            isValid = thread.getStatus().equals(TOKEN_STATUS.VALID);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            isValid = false;
        }

        return isValid;
    }

    /**
     * Sets the application version hash as a value of
     * app_version field in the map provided as function
     * argument
     *
     * @param context a reference to the android context
     * @param payload the payload
     */
    public static void populateAppHash(@NonNull final Context context, @NonNull final Map<String, Object> payload) {
        // payload is left untouched when no hash is stored.
        final SharedPreferences preferences = context.getSharedPreferences("installer_prefs", Context.MODE_PRIVATE);

        if (preferences != null) {
            String appVersion = preferences.getString("hash_value", null);

            if (!StringUtils2.isNullOrEmpty(appVersion)) {
                payload.put("app_version", appVersion);
            } else {
                Log.d(TAG, "Application version (hash) is unavailable from shared preferences");
            }

        } else {
            Log.d(TAG, "Installer preferences is null and unexpected");
        }
    }

    /**
     * Compares the package version code in the shared preferences to
     * a new version code, to detect app changes. If the version
     * changed, the new hash and version code are stored
     * @param context the android context
     * @param hashValue the hash value
     * @return true if the package was updated
     * @throws PackageManager.NameNotFoundException if the package is not found
     */
    public static boolean wasPackageUpdated(Context context, String hashValue) throws PackageManager.NameNotFoundException {

        // The first call only records the version code and returns false. It returns true only
        // when the current code is strictly above the stored one, and only then is the hash saved.
        // Stored 12 and current 13: saves the hash and 13, returns true. Current 12 returns false.
        // Current 11 logs an error and returns false.
        if (StringUtils2.isNullOrEmpty(hashValue)) return false;

        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

        if (info != null) {
            SharedPreferences preferences = context.getSharedPreferences("installer_prefs", Context.MODE_PRIVATE);

            if (preferences != null) {
                Integer storedCode, versionCode;
                versionCode = info.versionCode;

                if (!preferences.contains("app_version_code")) {
                    preferences.edit().putInt("app_version_code", versionCode).apply();
                    return false;
                }

                if (versionCode >= (storedCode = preferences.getInt("app_version_code", -1)) && storedCode != -1) {

                    // intValue() forces a numeric comparison. Two boxed Integers compared with ==
                    // would compare references.
                    if (versionCode.intValue() == storedCode) return false;

                    // Update package hash and version code
                    preferences.edit().putString("hash_value", hashValue).apply();
                    preferences.edit().putInt("app_version_code", versionCode).apply();
                    return true;
                }

                Log.e(TAG, "Invalid app version code");

                return false;
            }
        }

        return false;
    }

    /**
     * Write the client object to persistent storage via the offline sync content provider
     *
     * @param object        the object map
     * @param type        the client object type
     * @param operation   the type of operation to perform
     * @param requestId the object pushed id
     */
    public static void writeObjectToStorage(@NonNull final Map<String, Object> object, @NonNull final ClientObjectType type,
                                            @NonNull final IClientObjectType.Operation operation, @Nullable final String requestId) {

        // Every failure is logged, never thrown, so callers cannot tell whether the row was
        // written.
        try {
            com.jalvalia.android.api.impl.Session uiSession = (com.jalvalia.android.api.impl.Session) Session.getInstance();

            if (uiSession == null) {
                Log.e(TAG, "Invalid or null session, aborting offline write");
                return;
            }

            final Context context = uiSession.getApplicationContext();

            if (context == null) {
                Log.e(TAG, "Invalid or null context, aborting offline write");
                return;
            }

            final String jsonPayload = Constants.getSafeMapper().writeValueAsString(object);
            final String jsonType = Constants.getSafeMapper().writeValueAsString(type);
            final String name = type.getName();
            // Request time is stored as epoch milliseconds in text form.
            final String timestamp = String.valueOf(System.currentTimeMillis());
            final ContentValues values = new ContentValues();

            values.put("client_object_data", jsonPayload);
            values.put("client_object_type", jsonType);
            values.put("client_object_type_name", name);
            values.put("client_object_operation", String.valueOf(operation));
            values.put("request_time", timestamp);
            // Every new or updated row starts as PENDING.
            values.put("http_request_status", "PENDING");

            if (context.getContentResolver() != null) {
                // CREATE always inserts a new row, with no check for an existing one.
                if (IClientObjectType.Operation.CREATE.equals(operation)) {
                    if (context.getContentResolver().insert(OfflineSyncProvider.OFFLINE_SYNC_URI, values) == null) {
                        String error = "Write to storage failed for " + object.toString() + " of type " + type.getName();
                        Log.e(TAG, error);
                    } else {
                        String msg = "Write to storage successful for " + object.toString() + " and type " + type.getName();
                        Log.i(TAG, msg);
                    }
                } else if (IClientObjectType.Operation.UPDATE.equals(operation)) {

                    // UPDATE reuses a queued UPDATE row with the same request id and type name.
                    // Only the first match is touched, and a new row is inserted when none exists.
                    values.put("request_id", requestId);
                    Cursor cursor = context.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI, projection, selection,
                            new String[] {requestId, String.valueOf(operation), name}, null);

                    if (cursor != null && !cursor.isClosed()) {
                        if (cursor.getCount() >= 1) {
                            Log.i(TAG, "Updating record with KEY " +requestId);
                            cursor.moveToFirst();
                            Integer id;
                            id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                            // The PENDING condition leaves rows already past PENDING unchanged,
                            // and count is then 0.
                            int count = context.getContentResolver().update(OfflineSyncProvider.OFFLINE_SYNC_URI, values, "_id=? AND http_request_status=? AND client_object_type_name=? AND client_object_operation=?",
                                    new String[] { id.toString(), "PENDING", name, String.valueOf(operation)});

                            if (count == 1) {
                                final String msg = "Write to storage successful for UPDATE operation. Update on record with id " +id+ " succeeded";
                                Log.i(TAG, msg);
                            } else {
                                final String error = "Update on record with id " +id+ " failed";
                                Log.e(TAG, error);
                            }
                        } else {
                            final Uri uri = context.getContentResolver().insert(OfflineSyncProvider.OFFLINE_SYNC_URI, values);

                            if (uri != null) {
                                final String msg = "Write to storage successful for UPDATE operation. Create on record for Client Object update operation succeeded for " + requestId + " with URI " + uri.toString();
                                Log.i(TAG, msg);
                            } else {
                                final String error = "Create on record for Client Object update operation failed for " + requestId + " with values " + values.toString();
                                Log.e(TAG, error);
                            }
                        }

                        cursor.close();
                    }
                } else if (IClientObjectType.Operation.DELETE.equals(operation)) {
                    // DELETE is queued at most once per request id and type name. An existing
                    // match skips the insert.
                    values.put("request_id", requestId);
                    Cursor cursor = context.getContentResolver().query(OfflineSyncProvider.OFFLINE_SYNC_URI, projection, selection,
                            new String[] {requestId, String.valueOf(operation), name}, null);

                    if (cursor == null) {
                        final String error = "Null cursor from query operation";
                        Log.e(TAG, error);
                        return;
                    }

                    if (cursor.isClosed()) {
                        final String error = "Cursor closed from query operation";
                        Log.e(TAG, error);
                        return;
                    }

                    if (cursor.getCount() >= 1) {
                        Log.d(TAG, "Client object exists. Not writing to storage.");
                        cursor.close();
                        return;
                    }

                    final Uri uri = context.getContentResolver().insert(OfflineSyncProvider.OFFLINE_SYNC_URI, values);

                    if (uri != null) {
                        final String msg = "Delete on record for Client Object delete operation succeeded for " + requestId + " with URI " + uri.toString();
                        Log.i(TAG, msg);
                    } else {
                        final String error = "Delete on record for Client Object delete operation failed for " + requestId + " with values " + values.toString();
                        Log.e(TAG, error);
                    }


                    cursor.close();
                }

            } else {
                final String error = "Failed to retrieve persistent storage. Have you defined the correct ContentResolver in your AndroidManifest.xml?";
                Log.e(TAG, error);
            }
        } catch (Exception ex) {
            final String error = "Failed to write the " + object.toString() + " of the type " + type.getName() + " to the provider";
            Log.e(TAG, error, ex);
        }

    }

    /**
     * Validate the email address.
     *
     * @param email the email to validate
     * @return true if valid email address
     */
    public static boolean isValidEmailAddress(String email) {
        // Null or empty input returns false before the pattern runs.
        return !(TextUtils.isEmpty(email)) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A TrickleAppListThread thread class to run the
     * app list service request
     */
    public static class TrickleAppListThread extends Thread {

        private TOKEN_STATUS status;
        private ServiceCall request;

        /**
         * TrickleAppListThread constructor
         *
         * @param request the REST request to call
         */
        public TrickleAppListThread(ServiceCall request) {
            super();
            this.request = request;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            // No Runnable was passed to the constructor, so super.run() does nothing.
            super.run();
            String content;

            try {
                Map response = request.executeRequest();
                // A missing "code" or "response" entry throws and ends up INVALID. Only 200 counts
                // as VALID.
                int code = Integer.valueOf(response.get("code").toString());

                Log.v(TAG, "App list response code :" + code);

                content = response.get("response").toString();
                Log.v(TAG, "App list response :" + content);

                if (code == 200) {
                    setStatus(TOKEN_STATUS.VALID);
                } else {
                    if (!StringUtils2.isNullOrEmpty(content)) {
                        Log.v(TAG, "App list failed");
                        Log.e(TAG, content);
                    }

                    setStatus(TOKEN_STATUS.INVALID);
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getLocalizedMessage());
                setStatus(TOKEN_STATUS.INVALID);
            }
        }

        /**
         * Set the status
         *
         * @param status the status
         */
        private void setStatus(TOKEN_STATUS status) {
            this.status = status;
        }

        /**
         * Get the status
         *
         * @return the status
         */
        public TOKEN_STATUS getStatus() {
            return status;
        }
    }

    /**
     * Validity states of a token
     */
    public enum TOKEN_STATUS {

        /**
         * Token valid code.
         */
        VALID,

        /**
         * Token invalid code.
         */
        INVALID;
    }

    /**
     * Utility used to carry out basic validations.
     */
    public static class Validate {

        /**
         * A utility to validate an object is not null.
         *
         * @param object the object to check
         * @param code   the code to use if the object is null
         * @throws JalvaliaException if the validation fails
         */
        public static void notNull(Object object, EError code) throws JalvaliaException {

            // Throws the given error code only for null. Empty strings and collections pass.
            if (object == null) {
                throw new JalvaliaException(code);
            }
        }
    }
}
