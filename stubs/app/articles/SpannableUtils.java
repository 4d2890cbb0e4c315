/*
 * Stand-in for the embedded support-chat SDK's message text styling, which the tree lacks (the
 * SDK's own repository cannot be reached): links in a message's text get the link colour, lines
 * that start with "* " or "- " become bullets, and the SDK's markers are taken out.
 */
package app.articles;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;

public final class SpannableUtils {
    private SpannableUtils() {
    }

    /**
     * Makes the text's web addresses links in linkColor (styleFlags: none are kept here) and its
     * "* " and "- " lines bullets in bulletColor; withBullets false leaves the lines as they are.
     */
    public static CharSequence applyLinks(Context context, SpannableStringBuilder text, int linkColor, int styleFlags, int bulletColor, boolean withBullets) {
        Linkify.addLinks(text, Linkify.WEB_URLS);
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            text.setSpan(new ForegroundColorSpan(linkColor), text.getSpanStart(link), text.getSpanEnd(link), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (withBullets) {
            int radius = Math.max(1, Math.round(2 * context.getResources().getDisplayMetrics().density));
            for (int start = 0; start < text.length(); ) {
                int end = text.toString().indexOf('\n', start);
                end = end < 0 ? text.length() : end;
                String line = text.subSequence(start, end).toString();
                if (line.startsWith("* ") || line.startsWith("- ")) {
                    text.delete(start, start + 2);
                    end -= 2;
                    text.setSpan(new CircleBulletSpan(4 * radius, radius, bulletColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = end + 1;
            }
        }
        return text;
    }

    /** Takes every occurrence of the marker out of the text. */
    public static void stripMarker(SpannableStringBuilder text, String marker) {
        for (int at = text.toString().indexOf(marker); at >= 0; at = text.toString().indexOf(marker, at)) {
            text.delete(at, at + marker.length());
        }
    }
}
