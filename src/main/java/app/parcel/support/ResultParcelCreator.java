/*
 * Decodes a ResultParcel from a SafeParcel-encoded Parcel. It reads fields 1 to 4 into a Bundle, a
 * FeatureInfo array, an int and a ConfigParcel, skips any other id, and verifies that reading
 * ended exactly at the object's end.
 */
package app.parcel.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import features.FeatureInfo;

public final class ResultParcelCreator implements Parcelable.Creator<ResultParcel> {
    @Override // android.os.Parcelable.Creator
    public final ResultParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        FeatureInfo[] features = null;
        ConfigParcel configParcel = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the header's low 16 bits; the whole header is still passed to each
            // reader so it can find the field's size.
            char c = (char) readInt;
            if (c == 1) {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            } else if (c == 2) {
                features = SafeParcelReader.createTypedArray(parcel, readInt, FeatureInfo.CREATOR);
            } else if (c == 3) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                configParcel = SafeParcelReader.createParcelable(parcel, readInt, ConfigParcel.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields missing from the parcel stay null, or zero for the code.
        return new ResultParcel(bundle, features, i, configParcel);
    }

    @Override // android.os.Parcelable.Creator
    public final ResultParcel[] newArray(int i) {
        return new ResultParcel[i];
    }
}
