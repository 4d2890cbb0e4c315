/*
 * Carries one page's admin-password setting, read from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. A Parcel stores no field names, so
 * writeToParcel and createFromParcel must handle the fields in the same order and with the same
 * encoding.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdminPassword(
    @SerializedName("Id") val id: String,
    @SerializedName("PageName") val pageName: String?,
    @SerializedName("IsAdminPasswordReq") val isAdminPasswordReq: Boolean?,
    @SerializedName("LocationId") val locationId: String?,
    @SerializedName("LocationLevel") val locationLevel: Int?
) : Parcelable {
    override fun toString(): String {
        return "AdminPassword(id=$id, pageName=$pageName, isAdminPasswordReq=$isAdminPasswordReq, locationId=$locationId, locationLevel=$locationLevel)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pageName)
        // Nullable values are preceded by a presence flag
        if (isAdminPasswordReq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAdminPasswordReq) 1 else 0)
        }
        parcel.writeString(locationId)
        if (locationLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(locationLevel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdminPassword> {
        override fun createFromParcel(parcel: Parcel): AdminPassword {
            // Reads fields in writeToParcel's order: a presence Int of 0 means null and no value
            // follows; otherwise the next Int is the value, where any non-zero Int is true for the
            // Boolean.
            return AdminPassword(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdminPassword?> {
            return arrayOfNulls(size)
        }
    }
}
