/*
 * Either onSuccess receives the check-in result map, or onError receives a message.
 */
package com.jalvalia.android.api.listeners;

import java.util.Map;

/** Outcome of Session.asyncCheckin. */
public interface OnCheckIn {
    void onSuccess(Map<String, Object> result);

    void onError(String message);
}
