/*
 * Accepts text only when the whole source is ASCII letters and spaces. Otherwise the entire chunk
 * is replaced by "".
 */
package app.location;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public final class LettersAndSpaceFilter implements InputFilter {
    public static final LettersAndSpaceFilter INSTANCE = new LettersAndSpaceFilter();

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // An empty source yields empty text either way, so deletions are unaffected.
        if (!charSequence.equals("") && !new Regex("[a-zA-Z ]+").matches(charSequence.toString())) {
            return "";
        }
        return charSequence;
    }
}
