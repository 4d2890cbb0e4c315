/*
 * Touch listener that consumes every event, so the view never receives a touch.
 */
package app.chat.cards;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockingListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
