/*
 * Holds a regex pattern and a matcher slot that starts null. The shared patterns match text like
 * string(12) or number(-3) and capture the digits and hyphens inside.
 */
package app.articles;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ValueParser {
    public static final Pattern stringPattern = Pattern.compile("string\\(([0-9\\-]+)\\)");
    public static final Pattern numberPattern = Pattern.compile("number\\(([0-9\\-]+)\\)");
    public Pattern pattern;
    public Matcher matcher;

    public ValueParser(Pattern pattern) {
        this.pattern = pattern;
    }
}
