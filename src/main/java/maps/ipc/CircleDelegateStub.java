/*
 * Abstract service-side base that registers the circle delegate descriptor, so requests from the
 * matching proxy pass the token check.
 */
package maps.ipc;

public abstract class CircleDelegateStub extends BinderStub implements CircleDelegate {
  public static final int VERSION = 0;

  protected CircleDelegateStub() {
    super("com.google.android.gms.maps.model.internal.ICircleDelegate");
  }
}
