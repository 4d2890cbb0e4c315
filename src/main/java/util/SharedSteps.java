package util;

import java.lang.reflect.Field;

/**
 * Shared steps of the backend client (a size check, and the "id" field of a class made
 * accessible for reflection) and of the key-label screen (a scanned code's text trimmed).
 */
public final class SharedSteps {
    private SharedSteps() {
    }

    /** Throws for a negative value, naming it. */
    public static int requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** The declared field "id" of the class, accessible, or null when it has none. */
    public static Field accessibleIdField(Class<?> type) {
        try {
            Field field = type.getDeclaredField("id");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * The text without leading and trailing characters up to U+0020, as Java's String.trim gives
     * it (Kotlin's trim() takes Unicode whitespace instead).
     */
    public static String javaTrim(String value) {
        return value.trim();
    }
}
