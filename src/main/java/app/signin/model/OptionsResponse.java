/*
 * Parcelable holder of a version and a payload; writeToParcel stores them under tags 1 and 2, the
 * tags OptionsResponseCreator reads back, so both classes must change together.
 */
package app.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.support.i0_2;

public final class OptionsResponse extends t6.a_2 {
    public static final Parcelable.Creator<OptionsResponse> CREATOR = new OptionsResponseCreator();

    public final int version;

    public final i0_2 payload;

    public OptionsResponse(int version, i0_2 payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = t6.b_2.p(dest, 20293);
        t6.b_2.h(dest, 1, this.version);
        t6.b_2.k(dest, 2, this.payload, flags);
        t6.b_2.q(dest, start);
    }
}
