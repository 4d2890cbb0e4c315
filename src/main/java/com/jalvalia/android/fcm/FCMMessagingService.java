/*
 * Base Firebase messaging service that turns each push into a subclass-built object and routes it
 * either to in-app listeners or to a system notification. Each message is broadcast locally first,
 * and showNotification runs only when no receiver took the broadcast. Tokens reach onNewToken
 * either from initFirebase or from Firebase itself. onNewToken stores the token when a context is
 * known and then calls onTokenReady.
 */
package com.jalvalia.android.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public abstract class FCMMessagingService<T extends Serializable> extends FirebaseMessagingService {

    public static final String NOTIFICATION_RECEIVED = "com.fcm.action.NOTIFICATION_RECEIVED";
    public static final String NOTIFICATION_OBJECT = "FCMNotificationObject";
    public static final IntentFilter INTENT_FILTER = new IntentFilter((NOTIFICATION_RECEIVED));
    /**
     * Set only by initFirebase; while it is null, onNewToken skips saving the token but still
     * calls onTokenReady.
     */
    public Context mContext = null;

    public void initFirebase(final Context context){
        mContext = context;
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FCMMessagingService", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String lastToken = task.getResult();
                        // An empty or null token is logged instead of passed on, so on this path
                        // onTokenReady only sees a non-empty string.
                        if(!TextUtils.isEmpty(lastToken)) {
                            onNewToken(lastToken);
                        }
                        else {
                            Log.e("FCMMessagingService", "onComplete: Failed to get Registration token");
                        }
                    }
                });
    }

    public abstract void onTokenReady(@NonNull String token);

    public abstract T getPushObject(RemoteMessage remoteMessage);

    public abstract void showNotification(T notificationObject);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("TAG", "onMessageReceived: ");
        Log.d("TAG", "onMessageReceived: " + remoteMessage.getData());
        Intent intent = new Intent(NOTIFICATION_RECEIVED);
        T notificationObject = getPushObject(remoteMessage);
        intent.putExtra(NOTIFICATION_OBJECT, notificationObject);
        // sendBroadcast returns true when at least one registered receiver matched, for example a
        // registered FCMInAppReceiver; in that case the system notification is skipped.
        boolean res = LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if(res){
            return;
        }

        Log.d("TAG", "onMessageReceived: showNotfication called");
        showNotification(notificationObject);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        if(mContext!=null) {
            PrefsHelper.saveFCMToken(mContext, token);
        }
        onTokenReady(token);
    }
}
