package com.jalvalia.android.fcm;

import android.content.Context;

/** Keeps the device's push registration token, in the private preferences file "fcm_prefs". */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static void saveFCMToken(Context context, String token) {
        context.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE).edit().putString("fcm_token", token).apply();
    }
}
