package app.signin.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolutionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = SafeParcelReader.validateObjectHeader(source);
        int protocolVersion = 0;
        Intent resolutionIntent = null;
        int statusCode = 0;

        while(source.dataPosition() < end) {
            int header = source.readInt();
            char type = (char)header;
            switch(type) {
                case '\u0001':
                    protocolVersion = SafeParcelReader.readInt(source, header);
                    break;
                case '\u0002':
                    statusCode = SafeParcelReader.readInt(source, header);
                    break;
                case '\u0003':
                    resolutionIntent = SafeParcelReader.createParcelable(source, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }

        SafeParcelReader.ensureAtEnd(source, end);
        return new ResolutionResult(protocolVersion, statusCode, resolutionIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolutionResult[size];
    }
}
