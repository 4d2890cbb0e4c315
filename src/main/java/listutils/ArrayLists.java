package listutils;

import java.util.ArrayList;

/** List creation helper of the backend client. */
public final class ArrayLists {
    private ArrayLists() {
    }

    public static <T> ArrayList<T> withCapacity(int capacity) {
        return new ArrayList<>(capacity);
    }
}
