/*
 * Stand-in for the embedded support-chat SDK's text helper for the chat's previews, which the tree
 * lacks (the SDK's own repository cannot be reached): a message's text as styled text.
 */
package locale;

import android.text.Spannable;
import android.text.SpannableString;

public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /** The text as styled text; "" for null. */
    public Spannable toSpannable(String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
