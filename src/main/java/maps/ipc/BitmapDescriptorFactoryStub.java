/*
 * Abstract service-side base for the bitmap descriptor factory delegate, registered under the same
 * descriptor its proxy writes.
 */
package maps.ipc;

public abstract class BitmapDescriptorFactoryStub extends BinderStub implements BitmapDescriptorFactoryDelegate {
  public static final int VERSION = 0;

  protected BitmapDescriptorFactoryStub() {
    super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
}
