package app.apiclient;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel safeParcel) {
        int end = SafeParcelReader.s(safeParcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        p6.b_2 connectionResult = null;
        int versionCode = 0;
        int statusCode = 0;
        while (safeParcel.dataPosition() < end) {
            int header = safeParcel.readInt();
            switch ((char) header) {
                case '\u0001': {
                    statusCode = SafeParcelReader.o(safeParcel, header);
                    break;
                }
                case '\u0002': {
                    statusMessage = SafeParcelReader.d(safeParcel, header);
                    break;
                }
                case '\u0003': {
                    pendingIntent = SafeParcelReader.c(safeParcel, header, PendingIntent.CREATOR);
                    break;
                }
                case '\u0004': {
                    connectionResult = SafeParcelReader.c(safeParcel, header, p6.b_2.CREATOR);
                    break;
                }
                case '\u03e8': {
                    versionCode = SafeParcelReader.o(safeParcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.r(safeParcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.h(safeParcel, end);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
