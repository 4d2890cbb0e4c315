/*
 * Stand-in for the embedded support-chat SDK's link handling in message texts, which the tree lacks
 * (the SDK's own repository cannot be reached): a tapped link is offered to the host app's handler,
 * then to the SDK's own, and otherwise opens as usual.
 */
package app.articles;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import host.HostHandler;
import support.SupportHandler;

public final class LinkMovementHelper extends LinkMovementMethod {
    private static final LinkMovementHelper INSTANCE = new LinkMovementHelper();
    public SupportHandler supportHandler;
    public HostHandler hostHandler;

    public static LinkMovementHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && widget.getLayout() != null) {
            int line = widget.getLayout().getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
            int offset = widget.getLayout().getOffsetForHorizontal(line, event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                String url = links[0].getURL();
                if ((hostHandler != null && hostHandler.handle(widget.getContext(), url))
                        || (supportHandler != null && supportHandler.handle(widget.getContext(), url))) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
