/*
 * Rejects an inserted chunk whole if any character in it is not a letter, digit or whitespace.
 * Returning null keeps the input unchanged.
 */
package app.location;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlphanumericInputFilter implements InputFilter {
    public static final AlphanumericInputFilter INSTANCE = new AlphanumericInputFilter();

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            if (!Character.isLetterOrDigit(charSequence.charAt(index)) && !Character.isWhitespace(charSequence.charAt(index))) {
                // Pasting "ab-c" inserts nothing, not "abc".
                return "";
            }
        }
        return null;
    }
}
