package app.apiclient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel safeParcel) {
        int end = SafeParcelReader.s(safeParcel);
        int versionCode = 0;
        String scopeUri = null;
        while(safeParcel.dataPosition() < end) {
            int header = safeParcel.readInt();
            switch((char) header) {
                case '\u0001': {
                    versionCode = SafeParcelReader.o(safeParcel, header);
                    break;
                }
                case '\u0002': {
                    scopeUri = SafeParcelReader.d(safeParcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.r(safeParcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.h(safeParcel, end);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
    
}
