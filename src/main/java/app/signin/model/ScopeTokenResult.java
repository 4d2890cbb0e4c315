/*
 * Parcelable result pairing a list of scopes with an optional token, written as fields 1 and 2 and
 * read back by ScopeTokenResultCreator, which leaves either one null when its field is absent.
 */
package app.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ScopeTokenResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ScopeTokenResult> CREATOR = new ScopeTokenResultCreator();

    public final List<String> scopes;
    @Nullable public final String token;

    public ScopeTokenResult(
            List<String> scopes,
            @Nullable String token) {
        this.scopes = scopes;
        this.token = token;
    }

    @Override
    public final Status getStatus() {
        // Success depends only on the token being non-null; the scope list is not consulted.
        return this.token != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeStringList(dest, 1, this.scopes, false);
        // With writeNull false, a null token or scope list is left out of the parcel entirely.
        SafeParcelWriter.writeString(dest, 2, this.token, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
