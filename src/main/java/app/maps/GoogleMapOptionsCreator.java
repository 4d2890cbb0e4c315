/*
 * Rebuilds GoogleMapOptions from a Parcel by walking its tagged fields, and creates typed arrays
 * for the Parcelable framework. createFromParcel reads a header int per field and uses its field
 * number to pick a SafeParcelReader call. It stores the result in a local, and once the read
 * position reaches end it passes all sixteen locals to the GoogleMapOptions constructor. Most of
 * the fields are bytes; the others are one int, a CameraPosition, two Floats and a LatLngBounds.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator<GoogleMapOptions> {

    @Override
    public final GoogleMapOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.s(parcel);
        CameraPosition cameraPosition = null;
        Float f1 = null;
        Float f2 = null;
        LatLngBounds latLngBounds = null;
        // The byte fields start at -1 rather than 0, so a byte field that never appears in the
        // parcel reaches the constructor as -1; field4 instead defaults to 0.
        byte field2 = -1;
        byte field3 = -1;
        int field4 = 0;
        byte field6 = -1;
        byte field7 = -1;
        byte field8 = -1;
        byte field9 = -1;
        byte field10 = -1;
        byte field11 = -1;
        byte field12 = -1;
        byte field14 = -1;
        byte field15 = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header choose the case; field numbers 1 and 13 have no
            // case, so they fall to default.
            switch ((char)header) {
                case 2:
                    field2 = SafeParcelReader.j(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.j(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.o(parcel, header);
                    break;
                case 5:
                    cameraPosition = SafeParcelReader.c(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.j(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.j(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.j(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.j(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.j(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.j(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.j(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.j(parcel, header);
                    break;
                case 15:
                    field15 = SafeParcelReader.j(parcel, header);
                    break;
                case 16:
                    // Fields 16 and 17 are read as boxed Floats, so when they are absent they stay
                    // null instead of taking a numeric default.
                    f1 = SafeParcelReader.m(parcel, header);
                    break;
                case 17:
                    f2 = SafeParcelReader.m(parcel, header);
                    break;
                case 18:
                    latLngBounds = SafeParcelReader.c(parcel, header, LatLngBounds.CREATOR);
                    break;
                // Any unlisted field number is passed to SafeParcelReader.r with its header, and
                // no local changes.
                default:
                    SafeParcelReader.r(parcel, header);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        // The arguments follow ascending field number from 2 to 18, skipping 13, so each value's
        // position matches its number.
        return new GoogleMapOptions(field2, field3, field4, cameraPosition, field6, field7, field8, field9, field10, field11, field12, field14, field15, f1, f2, latLngBounds);
    }

    /**
     * This method is implemented from an interface.
     *
     * @param size the size of the array to create
     * @return the new array
     */
    @Override
    public final GoogleMapOptions[] newArray(int size) {
        return new GoogleMapOptions[size];
    }
}
