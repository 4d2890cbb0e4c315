/*
 * Allows only uppercase ASCII letters, digits, '<' and line feeds. Lowercase is rejected, not
 * converted, so typing "a" inserts nothing.
 */
package app.location;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public final class MrzCharacterFilter implements InputFilter {
    public static final MrzCharacterFilter INSTANCE = new MrzCharacterFilter();

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // An empty source yields empty text either way, so deleting still works.
        if (!charSequence.equals("") && !new Regex("[A-Z0-9<\n]+").matches(charSequence.toString())) {
            return "";
        }
        return charSequence;
    }
}
