package app.signin.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

/** Parcelable status result that may carry an intent for resolving a failure. */
public final class ResolutionResult extends t6.a_2 implements q6.g_2 {
    public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();

    public final int protocolVersion;

    public int statusCode;

    @Nullable
    public Intent resolutionIntent;


    public ResolutionResult() {
        // Default: protocol version 2, status code 0 and no resolution intent.
        this.protocolVersion = 2;
        this.statusCode = 0;
        this.resolutionIntent = null;
    }

    public ResolutionResult(
            int protocolVersion,
            int statusCode,
            @Nullable Intent resolutionIntent) {
        this.protocolVersion = protocolVersion;
        this.statusCode = statusCode;
        this.resolutionIntent = resolutionIntent;
    }

    @Override
    public final Status getStatus() {
        // Only code 0 maps to Status.q; every other code, negatives included, maps to Status.t.
        if (this.statusCode == 0) {
            return Status.q;
        }
        return Status.t;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 3 must match the cases in ResolutionResultCreator, which skips ids it
        // does not know.
        int start = t6.b_2.p(dest, 20293);
        t6.b_2.h(dest, 1, this.protocolVersion);
        t6.b_2.h(dest, 2, this.statusCode);
        t6.b_2.k(dest, 3, this.resolutionIntent, flags);
        t6.b_2.q(dest, start);
    }
}
