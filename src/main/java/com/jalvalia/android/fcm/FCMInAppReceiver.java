/*
 * Listens for the local broadcasts that FCMMessagingService sends for incoming messages and passes
 * the serialized notification object to a typed listener. register must run before messages arrive
 * for them to reach the listener, and unregister with a context detaches it again.
 */
package com.jalvalia.android.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import textutils.StringBuilders;

public class FCMInAppReceiver<T extends Serializable> {
    private BroadcastReceiver receiver;

    public FCMInAppReceiver() {

    }

    public void register(final Context context, final FCMInAppListener<T> cpnInAppListener) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // extract object and invoke callback
                Serializable serializable = intent.getSerializableExtra(FCMMessagingService.NOTIFICATION_OBJECT);
                // Broadcasts carrying no object are dropped without calling the listener.
                if(serializable == null) {
                    return;
                }

                // The cast is unchecked under erasure, so a mismatched type surfaces, if at all,
                // inside the listener call. That and any other exception thrown by the listener
                // are logged at info level.
                try{
                    //noinspection unchecked
                    T notificationObject = (T) serializable;
                    cpnInAppListener.onReceived(notificationObject);
                }
                catch (Exception e){
                    Log.i("FCM", StringBuilders.startWith("Error in notification object: ").append(e.getMessage()).toString());
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, FCMMessagingService.INTENT_FILTER);
    }

    public void unregister(Context context) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

}
