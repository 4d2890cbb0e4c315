package com.jalvalia.android.fcm;

import java.io.Serializable;

/** Gets the push notifications that arrive while the app is in front (FCMInAppReceiver). */
public interface FCMInAppListener<T extends Serializable> {
    void onReceived(T notificationObject);
}
