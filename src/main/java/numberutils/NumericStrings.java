package numberutils;

/** Number checks on text. */
public final class NumericStrings {
    private NumericStrings() {
    }

    /** True for a non-empty run of digits, with an optional leading minus. */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
