package textutils;

/**
 * Null-safe string checks shared by the backend client and the app.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True for null and "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The same test as isEmpty, under the name some callers use. */
    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /** True for null, "" and text of white space only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** True for a non-empty run of digits, with an optional leading minus. */
    public static boolean isNumeric(CharSequence text) {
        return text != null && text.toString().matches("-?\\d+");
    }
}
