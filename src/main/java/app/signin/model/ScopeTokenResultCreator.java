package app.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ScopeTokenResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = SafeParcelReader.validateObjectHeader(source);
        ArrayList<String> scopes = null;
        String token = null;

        while(source.dataPosition() < end) {
            int header = source.readInt();
            char type = (char)header;
            switch(type) {
                case '\u0001':
                    scopes = SafeParcelReader.createStringList(source, header);
                    break;
                case '\u0002':
                    token = SafeParcelReader.createString(source, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }

        SafeParcelReader.ensureAtEnd(source, end);
        return new ScopeTokenResult(scopes, token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScopeTokenResult[size];
    }
}
