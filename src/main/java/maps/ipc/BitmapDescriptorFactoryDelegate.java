package maps.ipc;

import android.os.IInterface;

/**
 * The maps service's IBitmapDescriptorFactoryDelegate binder interface, as the proxy and stub beside it name it; no method of
 * it is called from here.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
