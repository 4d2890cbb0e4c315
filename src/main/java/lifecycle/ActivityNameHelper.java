/*
 * Reads LiveChatState's activeSession directly through inheritance to map an activity to the
 * screen name stored for its canonical class name.
 */
package lifecycle;

import android.app.Activity;

import app.livechat.LiveChatState;

public final class ActivityNameHelper extends LiveChatState {
    public static final int DEFAULT_FLAGS = 0;

    public static final class ScreenNameLookup {
        public static String getScreenName(Activity activity) {
            if (activity != null && activeSession != null) {
                // Returns null when no value is stored for this class.
                return activeSession.pendingValues.get(activity.getClass().getCanonicalName());
            }
            return null;
        }
    }
}
