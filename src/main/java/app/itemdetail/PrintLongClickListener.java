/*
 * Shared stateless long-click handler that reports every long press as consumed and does nothing
 * else.
 */
package app.itemdetail;

import android.view.View;

public final class PrintLongClickListener implements View.OnLongClickListener {
    public static final PrintLongClickListener INSTANCE = new PrintLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
