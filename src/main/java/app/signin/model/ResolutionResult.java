/*
 * Parcelable result holding a protocol version, a status code and an optional intent, written as
 * fields 1 to 3 and rebuilt by ResolutionResultCreator, which reads the same tags and skips
 * unknown ones.
 */
package app.signin.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcelable status result that may carry an intent for resolving a failure. */
public final class ResolutionResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();

    public final int protocolVersion;

    public int statusCode;

    @Nullable
    public Intent resolutionIntent;


    /**
     * Default instance: protocol version 2, code 0 so getStatus reports success, and no intent.
     */
    public ResolutionResult() {
        this.protocolVersion = 2;
        this.statusCode = 0;
        this.resolutionIntent = null;
    }

    /**
     * Used by the creator, where any field missing from the parcel arrives as 0 or null; a parcel
     * without field 2 therefore also reads as success.
     */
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
        // Only code 0 maps to Status.RESULT_SUCCESS; every other code, negatives included, maps to Status.RESULT_CANCELED.
        if (this.statusCode == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.protocolVersion);
        SafeParcelWriter.writeInt(dest, 2, this.statusCode);
        // With writeNull false, a null intent is left out of the parcel rather than written as an
        // empty field 3.
        SafeParcelWriter.writeParcelable(dest, 3, this.resolutionIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
