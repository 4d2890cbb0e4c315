package maps.ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a delegate call's arguments into its request parcel, as MarkerDelegateProxy sends them.
 */
public final class ParcelUtils {
  private ParcelUtils() {
  }

  /**
   * A present flag (1 or 0), then the value itself when there is one.
   */
  public static void writeParcelable(Parcel data, Parcelable value) {
    if (value == null) {
      data.writeInt(0);
    } else {
      data.writeInt(1);
      value.writeToParcel(data, 0);
    }
  }

  public static void writeInterface(Parcel data, IInterface value) {
    data.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
