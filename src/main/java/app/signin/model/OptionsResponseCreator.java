package app.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.parcel.support.i0_2;

public final class OptionsResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        int read = SafeParcelReader.s(source);
        int version = 0;
        i0_2 payload = null;

        while(source.dataPosition() < read) {
            int header = source.readInt();
            char type = (char)header;
            switch(type) {
                case '\u0001':
                    version = SafeParcelReader.o(source, header);
                    break;
                case '\u0002':
                    payload = SafeParcelReader.c(source, header, i0_2.CREATOR);
                    break;
                default:
                    SafeParcelReader.r(source, header);
            }
        }

        SafeParcelReader.h(source, read);
        return new OptionsResponse(version, payload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OptionsResponse[size];
    }
}
