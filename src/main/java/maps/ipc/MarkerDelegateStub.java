/*
 * Abstract service-side base that registers the marker delegate descriptor MarkerDelegateProxy
 * writes.
 */
package maps.ipc;

public abstract class MarkerDelegateStub extends BinderStub implements MarkerDelegate {
  public static final int VERSION = 0;

  protected MarkerDelegateStub() {
    super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }
}
