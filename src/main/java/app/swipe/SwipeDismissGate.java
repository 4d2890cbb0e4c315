/*
 * Acts as a ViewCommand for one SwipeDismissBehavior: perform returns false when the behavior will
 * not swipe-dismiss the view, and otherwise passes a full-width offset to o0.ViewCompat.o, makes
 * the view fully transparent and returns true.
 */
package app.swipe;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import o0.ViewCompat;
import o0.ViewTag;

import p0.ViewCommand;

public final class SwipeDismissGate implements ViewCommand {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissGate(final SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public final boolean perform(@NonNull final View view) {
        if (this.swipeBehavior.canSwipeDismissView(view)) {
            final WeakHashMap<View, ViewTag> tags = o0.ViewCompat.a;
            final boolean rtl = o0.ViewCompat.e_2.d(view) == 1;
            final int direction = this.swipeBehavior.swipeDirection;
            // dismissToLeft is 1 for direction 0 when rtl is true, or for direction 1 when it is
            // false; e.g. width 300, direction 1 and rtl false give -300 below.
            final int dismissToLeft = (direction == 0 && rtl) || (direction == 1 && !rtl) ? 1 : 0;
            final int width = view.getWidth();
            o0.ViewCompat.o(view, (dismissToLeft != 0) ? (-width) : width);
            view.setAlpha(0.0f);
            Objects.requireNonNull(this.swipeBehavior);
            return true;
        }
        return false;
    }
}
