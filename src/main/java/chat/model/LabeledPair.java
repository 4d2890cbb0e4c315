/*
 * A key with a display label, ordered by its label.
 */
package chat.model;

import androidx.annotation.NonNull;

public final class LabeledPair implements Comparable<Object> {
    public String key;
    public String label;

    public LabeledPair(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Uses String.compareTo, which is case-sensitive, so "Zeta" sorts before "alpha". The argument
     * must be a LabeledPair and both labels must be non-null.
     */
    @Override
    public final int compareTo(@NonNull Object other) {
        return this.label.compareTo(((LabeledPair) other).label);
    }
}
