/*
 * Parcelable result holding an extras Bundle, a FeatureInfo array, an int code and an optional
 * ConfigParcel. writeToParcel encodes these as SafeParcel fields 1 to 4 in that order, and
 * CREATOR, a ResultParcelCreator, reads them back by the same ids.
 */
package app.parcel.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import features.FeatureInfo;
import safeparcel.ParcelWriter;
import safeparcel.SafeParcelBase;

public final class ResultParcel extends SafeParcelBase {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();
    public Bundle extras;
    public FeatureInfo[] items;
    public int code;
    @Nullable
    public ConfigParcel status;

    public ResultParcel() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // start must be handed to finishObjectHeader so the header's length can be filled in once
        // all fields are written.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.extras);
        // The flags i are passed on to the nested writes for items and status so they encode
        // themselves with the same flags.
        ParcelWriter.writeTypedArray(parcel, 2, this.items, i);
        ParcelWriter.writeInt(parcel, 3, this.code);
        ParcelWriter.writeParcelable(parcel, 4, this.status, i);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public ResultParcel(Bundle bundle, FeatureInfo[] features, int i, @Nullable ConfigParcel configParcel) {
        this.extras = bundle;
        this.items = features;
        this.code = i;
        this.status = configParcel;
    }
}
