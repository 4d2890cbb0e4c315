/*
 * Stand-in for the embedded support-chat SDK's step of the launcher's snap animation, which the tree
 * lacks (the SDK's own repository cannot be reached): each step moves the launcher's window to the
 * animation's "x" and "y".
 */
package launcher;

import android.animation.ValueAnimator;
import android.view.View;

public final class LauncherUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingLauncher launcher;
    public final View view;

    public LauncherUpdateListener(FloatingLauncher launcher, View view) {
        this.launcher = launcher;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        launcher.layoutParams.x = (Integer) animation.getAnimatedValue("x");
        launcher.layoutParams.y = (Integer) animation.getAnimatedValue("y");
        try {
            launcher.windowManager.updateViewLayout(view, launcher.layoutParams);
        } catch (IllegalArgumentException e) {
            // the launcher left its window meanwhile
        }
    }
}
