/*
 * Holds a required remote delegate, set at construction, and a separately assignable map view
 * delegate; it also declares an empty StateToken marker interface.
 */
package app.maps;

import java.util.Objects;

public final class MapDelegateHolder {
    public d3.e_2 mapViewDelegate;
    public final n7.b_2 remoteDelegate;

    public MapDelegateHolder(n7.b_2 remoteDelegate) {
        Objects.requireNonNull(remoteDelegate, "null reference");
        this.remoteDelegate = remoteDelegate;
    }

    public interface StateToken {
    }
}
