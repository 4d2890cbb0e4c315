/*
 * Parcelable sign-in result written as fields 1, 2 and 3 in the order SignInResponseCreator reads
 * them; that creator skips unknown tags and leaves absent fields at 0 or null.
 */
package app.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.parcel.support.k0_2;

/** Result of a sign-in call: version, connection result and optional account info. */
public final class SignInResponse extends t6.a_2 {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    public final int version;
    public final p6.b_2 connectionResult;
    /**
     * Null when field 3 is absent from the parcel.
     */
    @Nullable public final k0_2 accountInfo;

    public SignInResponse(
            int version,
            p6.b_2 connectionResult,
            @Nullable k0_2 accountInfo) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.accountInfo = accountInfo;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = t6.b_2.p(dest, 20293);
        t6.b_2.h(dest, 1, this.version);
        t6.b_2.k(dest, 2, this.connectionResult, flags);
        t6.b_2.k(dest, 3, this.accountInfo, flags);
        t6.b_2.q(dest, start);
    }
}
