/*
 * Touch listener that never consumes an event, so the view's own touch handling still runs.
 */
package app.chat.cards;

import android.view.MotionEvent;
import android.view.View;

public final class PassThroughTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
