/*
 * Stand-in for the embedded support-chat SDK's countdown of a client action that waits for its
 * result, which the tree lacks (the SDK's own repository cannot be reached). Its listener hears each
 * second and the end.
 */
package actionstate;

import android.os.CountDownTimer;

import app.livechat.ChatRequest;
import com.zoho.livechat.android.listeners.LoaderTimerListener;

public final class ActionTimer extends CountDownTimer {
    public final ChatRequest request;
    public LoaderTimerListener listener;

    public ActionTimer(long millis, ChatRequest request) {
        super(millis, 1000);
        this.request = request;
    }

    public void setListener(LoaderTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish(request);
        }
    }
}
