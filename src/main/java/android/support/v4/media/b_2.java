package android.support.v4.media;

/** Shared string-building steps: start a builder with a text, and finish one with two more parts. */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder c(String text) {
        return new StringBuilder().append(text);
    }

    public static String b(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
