/*
 * Stand-in for the embedded support-chat SDK's themed context (a context with the chat's own theme
 * for its dialogs), which the tree lacks (the SDK's own repository cannot be reached).
 */
package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

public final class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeRes) {
        super(base, themeRes);
    }
}
