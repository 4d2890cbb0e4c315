package app.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class ScopeTokenResult extends t6.a_2 implements q6.g_2 {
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
        // The token alone decides the status. An empty or null scope list with a token still
        // succeeds.
        return this.token != null ? Status.q : Status.t;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 and 2 must match ScopeTokenResultCreator; a missing id comes back as null.
        int start = t6.b_2.p(dest, 20293);
        t6.b_2.m(dest, 1, this.scopes);
        t6.b_2.l(dest, 2, this.token);
        t6.b_2.q(dest, start);
    }
}
