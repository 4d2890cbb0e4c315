/*
 * Rebuilds a ConfigParcel from a SafeParcel-encoded Parcel. It validates the object header, then
 * reads tagged fields until the recorded end position, storing each known field id into a local
 * and skipping unknown ids. It then checks that reading stopped exactly at the end before passing
 * the locals to the constructor.
 */
package app.parcel.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator<ConfigParcel> {
    @Override // android.os.Parcelable.Creator
    public final ConfigParcel createFromParcel(Parcel parcel) {
        // end is the absolute data position where this object's payload stops, taken from the
        // header; the loop below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        RootConfigParcel rootConfig = null;
        int[] firstIds = null;
        int[] secondIds = null;
        // Fields absent from the parcel keep these defaults: null config and arrays, false flags
        // and zero for the int.
        boolean firstFlag = false;
        boolean secondFlag = false;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of each field header, so the char cast extracts
            // it. The full header int is still passed to every reader because it also encodes the
            // field's size.
            switch ((char) readInt) {
                case 1:
                    rootConfig = SafeParcelReader.createParcelable(parcel, readInt, RootConfigParcel.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    firstIds = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    secondIds = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so parcels containing extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from field ids: both flags (2, 3) come before the first int
        // array (4), and the int (5) sits between the two arrays (4, 6).
        return new ConfigParcel(rootConfig, firstFlag, secondFlag, firstIds, i, secondIds);
    }

    @Override // android.os.Parcelable.Creator
    public final ConfigParcel[] newArray(int i) {
        return new ConfigParcel[i];
    }
}
