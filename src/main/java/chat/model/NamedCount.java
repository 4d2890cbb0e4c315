/*
 * Pairs a name with an integer count.
 */
package chat.model;

public final class NamedCount {
    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
