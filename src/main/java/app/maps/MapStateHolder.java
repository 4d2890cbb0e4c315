package app.maps;

import n7.h_2;

/**
 * Keeps a {@link MapDelegateHolder.StateToken} on top of the {@link h_2} base.
 */
public final class MapStateHolder extends h_2 {
    /**
     * Stored as given; null is not rejected.
     */
    public final MapDelegateHolder.StateToken state;

    public MapStateHolder(MapDelegateHolder.StateToken state) {
        this.state = state;
    }
}
