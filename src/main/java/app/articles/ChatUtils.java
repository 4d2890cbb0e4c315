package app.articles;

/**
 * Helpers of the embedded chat SDK. Only what the built code calls is here yet.
 */
public final class ChatUtils {
    private ChatUtils() {
    }

    /** A whole number from a parsed JSON value: a number, or its text; 0 for null. */
    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return (int) Double.parseDouble(value.toString().trim());
    }
}
