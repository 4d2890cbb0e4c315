package app.provider;

/** A provider whose listeners are told when its result is ready (app.itemdetail.ItemTabsBinder). */
public interface Provider {
    interface Listener {
        void onReady(ProviderResult result);
    }
}
