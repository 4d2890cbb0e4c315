/*
 * Stand-in for the embedded support-chat SDK's notification helper (the chat's notifications), which
 * the tree lacks (the SDK's own repository cannot be reached). Only the manager that ChatEventHandler
 * cancels the notifications through is here.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
