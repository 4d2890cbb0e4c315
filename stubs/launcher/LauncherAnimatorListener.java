/*
 * Stand-in for the embedded support-chat SDK's end of the launcher's snap animation, which the tree
 * lacks (the SDK's own repository cannot be reached): where the launcher came to rest is kept for
 * the next screen.
 */
package launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.chat.UiUtils;

public final class LauncherAnimatorListener extends AnimatorListenerAdapter {
    public final FloatingLauncher launcher;

    public LauncherAnimatorListener(FloatingLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        UiUtils.saveLauncherPosition(new int[]{launcher.layoutParams.x, launcher.layoutParams.y});
    }
}
