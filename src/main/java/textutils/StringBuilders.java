package textutils;

/** Shared string-building steps: start a builder with a text, and finish one with two more parts. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder().append(text);
    }

    public static String finishWith(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
