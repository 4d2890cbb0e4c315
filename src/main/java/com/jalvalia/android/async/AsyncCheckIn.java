/*
 * Runs a check-in with the given tags and coordinates on a background thread through the Session
 * singleton. It then hands the resulting map to the OnCheckIn listener on the main thread, or a
 * fixed error message when no map came back.
 */
package com.jalvalia.android.async;

import android.os.AsyncTask;
import android.util.Log;

import com.jalvalia.android.api.impl.Session;
import com.jalvalia.android.api.listeners.OnCheckIn;

import java.util.Map;

public class AsyncCheckIn extends AsyncTask<String, Void, Map<String, Object>> {

    private static final String TAG = AsyncCheckIn.class.getSimpleName();
    private OnCheckIn onCheckIn;
    private String tags;
    private String latitude;
    private String longitude;

    public AsyncCheckIn(OnCheckIn onCheckIn, String tags, String latitude, String longitude) {
        this.onCheckIn = onCheckIn;
        this.tags = tags;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Map<String, Object> doInBackground(String... voids) {
        try {
            return Session.getInstance().checkIn(tags, latitude, longitude);
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Map<String, Object> result) {
        super.onPostExecute(result);

        if (result != null) {
            onCheckIn.onSuccess(result);
        } else {
            onCheckIn.onError("An error has been occurred in check in");
        }
    }
}
