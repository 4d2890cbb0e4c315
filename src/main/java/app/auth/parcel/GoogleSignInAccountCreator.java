/*
 * Rebuilds a GoogleSignInAccount from a Parcel by walking its tagged fields, and creates typed
 * arrays for the Parcelable framework. createFromParcel reads one header int per field and uses
 * its field number to pick a SafeParcelReader call. It keeps each value in a local and finally
 * passes all twelve locals to the GoogleSignInAccount constructor in field-number order. Fields
 * absent from the parcel keep their defaults: null for the strings, the Uri and the scope list,
 * and 0 for the int and the long.
 */
package app.auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
    /**
     * Reads a {@link GoogleSignInAccount} from its SafeParcel fields.
     *
     * @param parcel The Parcel to read the object's data from.
     * @return The created object.
     */
    @Override
    public final GoogleSignInAccount createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.s(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri uri = null;
        String field7 = null;
        String field9 = null;
        ArrayList scopes = null;
        String field11 = null;
        String field12 = null;
        long field8 = 0;
        int field1 = 0;
        // The loop stops once the read position reaches end; if a field number appears twice, the
        // later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, and those bits choose the
            // case; for example, a header of 0x00050003 selects case 3.
            switch ((char) header) {
                case 1:
                    field1 = SafeParcelReader.o(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.d(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.d(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.d(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.d(parcel, header);
                    break;
                case 6:
                    uri = (Uri) SafeParcelReader.c(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.d(parcel, header);
                    break;
                // The char literals '\b', '\t', '\n' and '\f' are the numbers 8, 9, 10 and 12, so
                // the cases still run from 1 to 12.
                case '\b':
                    field8 = SafeParcelReader.p(parcel, header);
                    break;
                case '\t':
                    field9 = SafeParcelReader.d(parcel, header);
                    break;
                case '\n':
                    scopes = SafeParcelReader.g(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.d(parcel, header);
                    break;
                case '\f':
                    field12 = SafeParcelReader.d(parcel, header);
                    break;
                // A field number with no case here is passed to SafeParcelReader.r with its header
                // and leaves every local unchanged.
                default:
                    SafeParcelReader.r(parcel, header);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
    }

    /**
     * This method is implemented from an interface.
     *
     * @param size the size of the array to create
     * @return the new array
     */
    @Override
    public final GoogleSignInAccount[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
