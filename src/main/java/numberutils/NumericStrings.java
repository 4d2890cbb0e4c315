package numberutils;

import textutils.StringUtils2;

/** Number checks on text. */
public final class NumericStrings {
    private NumericStrings() {
    }

    /** True for a non-empty run of digits, with an optional leading minus (StringUtils2.isNumeric). */
    public static boolean isNumeric(String text) {
        return StringUtils2.isNumeric(text);
    }
}
