/*
 * Provides a shared dispatcher, created on first getInstance call, whose handler runs on the main
 * looper and claims only messages with what 0, reading obj as a Payload and checking it while
 * holding the shared lock.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class MessageDispatcher {
    public static MessageDispatcher instance;
    @NonNull
    public final Object lock = new Object();
    @NonNull
    public final Handler handler;

    public MessageDispatcher() {
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            // Returning false passes any other what value on to Handler.handleMessage.
            if (msg.what != 0) return false;

            Payload data = (Payload) msg.obj;
            synchronized (lock) {
                if (data == null) {
                    Objects.requireNonNull(data);
                    throw null;
                }
            }

            return true;
        });
    }

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public static final class Payload {
    }
}
