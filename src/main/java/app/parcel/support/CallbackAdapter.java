/*
 * Adapts a ConnectionListener to the BaseClient.ConnectionHandler interface by forwarding both
 * connection callbacks to the wrapped listener.
 */
package app.parcel.support;

import api.ConnectionListener;

public final class CallbackAdapter implements BaseClient.ConnectionHandler {
    public final ConnectionListener delegate;

    public CallbackAdapter(ConnectionListener callback) {
        this.delegate = callback;
    }

    @Override
    public final void onConnected() {
        // The handler's onConnected receives no Bundle, so the listener is always given null as
        // its connection hint.
        this.delegate.onConnected(null);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.delegate.onConnectionSuspended(i);
    }
}
