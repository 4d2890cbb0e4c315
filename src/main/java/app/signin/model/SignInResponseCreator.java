package app.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.parcel.support.k0_2;

public final class SignInResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        int read = SafeParcelReader.s(source);
        p6.b_2 connectionResult = null;
        k0_2 accountInfo = null;
        int version = 0;

        while(source.dataPosition() < read) {
            int header = source.readInt();
            char type = (char)header;
            switch(type) {
                case '\u0001':
                    version = SafeParcelReader.o(source, header);
                    break;
                case '\u0002':
                    connectionResult = SafeParcelReader.c(source, header, p6.b_2.CREATOR);
                    break;
                case '\u0003':
                    accountInfo = SafeParcelReader.c(source, header, k0_2.CREATOR);
                    break;
                default:
                    SafeParcelReader.r(source, header);
            }
        }

        SafeParcelReader.h(source, read);
        return new SignInResponse(version, connectionResult, accountInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
