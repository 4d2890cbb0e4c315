package textutil;

/**
 * Joins the parts of a message, each in its string form (a null part gives "null").
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
