package listutils;

import java.util.ArrayList;

/** List creation helper of the backend client. */
public final class ArrayLists {
    private ArrayLists() {
    }

    public static <T> ArrayList<T> withCapacity(int capacity) {
        return new ArrayList<>(capacity);
    }

    /** Copies the first count bytes of source into target. */
    public static void copyBytes(byte[] source, byte[] target, int count) {
        System.arraycopy(source, 0, target, 0, count);
    }
}
