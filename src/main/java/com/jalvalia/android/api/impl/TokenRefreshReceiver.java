/*
 * Refreshes a stored access token when an alarm broadcast arrives, then schedules the next
 * refresh. onReceive takes a partial wake lock, installs a persistent default cookie handler if
 * none exists, and starts a worker thread that posts a refresh_token grant to the token URL from
 * the intent extras. On HTTP 200 the worker parses the JSON reply, saves the new tokens and
 * expiry, and sets an alarm that broadcasts back to this receiver. On a non-200 reply or a parsing
 * or storing error it clears the stored token fields and sets no alarm, which ends the refresh
 * cycle.
 */
package com.jalvalia.android.api.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.jalvalia.android.preferences.ObscureSharedPreferences;
import com.jalvalia.android.preferences.ObscureSharedPreferences.Editor;
import com.jalvalia.android.utils.PersistentCookieStore;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class TokenRefreshReceiver extends BroadcastReceiver {

    private static final String TAG = TokenRefreshReceiver.class.getSimpleName();

    /**
     * Despite the name this is milliseconds: 1000 * 60 * 2 = 120,000, two minutes, subtracted from
     * the expiry time when scheduling the next alarm.
     */
    private static final long ALARM_MINS  = 1000 * 60 * 2;

    /**
     * Set in onReceive and released by the worker thread, so it must hold the lock acquired for
     * this same broadcast.
     */
    private WakeLock wakeLock;

    /**
     * Writes null for the token, its timestamp and its expiry, but leaves refresh_token in place.
     */
    private void removePreferences(Editor sharedPref) {
        sharedPref.putString("auth_token", null);
        sharedPref.putString("current_time", null);
        sharedPref.putString("token_expiration", null);
        sharedPref.apply();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        Log.i(TAG, "Alarm Received");

        // AlarmManager adds EXTRA_ALARM_COUNT to the intents it fires, so any other intent skips
        // the refresh and is only aborted.
        if (intent.hasExtra(Intent.EXTRA_ALARM_COUNT)) {

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock keeps the CPU running while the worker thread makes the
            // network call. It is acquired without a timeout, so each path in the thread has to
            // release it.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "auth_token");
            wakeLock.acquire();

            final CookieHandler aHandler = CookieHandler.getDefault();
            // An existing JVM-wide handler is kept; only when none is set is the persistent store
            // installed, with every cookie accepted.
            if(aHandler == null) {
                final PersistentCookieStore persistentStore = new PersistentCookieStore(context);
                CookieHandler.setDefault(new CookieManager(persistentStore, CookiePolicy.ACCEPT_ALL));
            }

            // The request runs off the main thread. onReceive returns as soon as the thread
            // starts, and the wake lock is what keeps the work alive.
            Thread th = new Thread(new Runnable() {

                @Override
                public void run() {

                    ObscureSharedPreferences sharedPrefs = ObscureSharedPreferences.getPrefs(context, context.getPackageName(), Context.MODE_PRIVATE);
                    Editor sharedPref = sharedPrefs.edit();

                    ImmutableMap.Builder<String, String> headerBuilder = new ImmutableMap.Builder<String, String>();
                    headerBuilder.put("Authorization", "bearer " + intent.getExtras().getString("auth_token"));

                    ImmutableMap<String, String> headerMap = headerBuilder.build();

                    HashMap<String, Object> bodyParams = new HashMap<String, Object>();
                    bodyParams.put("grant_type", "refresh_token");
                    bodyParams.put("refresh_token", intent.getExtras().getString("refresh_token"));

                    Log.i(TAG, "Started Refresh thread");

                    String tokenUrl = intent.getExtras().getString("token_url");
                    ServiceCall webService = new ServiceCall(tokenUrl, "POST", bodyParams, headerMap, false);
                    final Map<String, Object> responseMap = webService.executeRequest();
                    int responseCode = ReplyValues.intValue(responseMap, "code");

                    Log.v(TAG, "Token refresh response code :" + responseCode);

                    final String result = responseMap.get("response").toString();

                    Log.v(TAG, "Token refresh response length :" + result.length());
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        final ObjectMapper mapper = new ObjectMapper();
                        try {

                            Map<String, Object> map = mapper.readValue(result,
                                    new TypeReference<Map<String, Object>>() {
                                    });

                            if (map != null) {

                                // If any of these three keys is missing, toString throws
                                // NullPointerException. That falls into the catch below and clears
                                // the stored token.
                                String auth_token = map.get("access_token").toString();
                                long expires = Long.valueOf(map.get("expires_in").toString());
                                String refresh_token = map.get("refresh_token").toString();

                                Editor tokenEditor = sharedPrefs.edit();
                                tokenEditor.putString("auth_token", auth_token);
                                tokenEditor.putString("refresh_token", refresh_token);
                                tokenEditor.putLong("token_expiration", expires);
                                tokenEditor.putLong("current_time", System.currentTimeMillis());
                                tokenEditor.apply();

                                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                                // This shadows the received intent. It carries the new tokens and
                                // the same URL, so the next alarm refreshes with the fresh
                                // refresh_token.
                                Intent intent = new Intent(context, TokenRefreshReceiver.class);
                                intent.putExtra("auth_token", auth_token);
                                intent.putExtra("refresh_token", refresh_token);
                                intent.putExtra("token_url", tokenUrl);

                                PendingIntent pi;
                                // From Android 12 (S) a PendingIntent must state whether it is
                                // mutable. Request code 1 with FLAG_CANCEL_CURRENT replaces any
                                // earlier pending refresh.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                    pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
                                else
                                    pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                // Schedule the next refresh shortly before the new token expires
                                long alarm = System.currentTimeMillis() + expires * 1000 - ALARM_MINS;
                                // With expires_in 3600, alarm = now + 3,600,000 - 120,000 ms, so
                                // the alarm fires 58 minutes from now.
                                Log.i(TAG, "Alarm Set at: " + alarm);
                                am.set(AlarmManager.RTC_WAKEUP, alarm, pi);
                            } else
                                Log.v(TAG, "Unable to processed as result is null");

                        } catch (Exception e) {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                            Log.d(TAG, "Failed to refresh Auth token");
                            // No new alarm is set on this path, so refreshing stops until
                            // something schedules this receiver again.
                            removePreferences(sharedPref);
                        } finally {
                            releaseWakeLock(wakeLock);
                        }
                    } else {
                        // Any non-200 code clears the token and schedules nothing further.
                        removePreferences(sharedPref);
                        releaseWakeLock(wakeLock);
                    }
                }
            });
            th.start();
        }
        // This runs for every intent, including those that skipped the refresh. It is called right
        // after the thread starts, not after the thread finishes.
        abortBroadcast();
    }

    private void releaseWakeLock(WakeLock lock) {
        if (lock != null)
            lock.release();
    }
}
