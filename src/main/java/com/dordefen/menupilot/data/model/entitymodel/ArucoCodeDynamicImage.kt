package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "Id" and "Name" populate ItemId and ItemName. Only the nullable strings may be
 * absent.
 */
data class ArucoCodeDynamicImage(
    @SerializedName("Id") val ItemId: String,
    @SerializedName("Name") val ItemName: String,
    @SerializedName("DynImagePath") val DynImagePath: String?,
    @SerializedName("DynImageZPLPlaceholder") val DynImageZPLPlaceholder: String?,
    @SerializedName("DynImageHTMLPlaceholder") val DynImageHTMLPlaceholder: String?,
    @SerializedName("LocationPermissionRemoved") val LocationPermissionRemoved: Int
) : Parcelable {

    override fun toString(): String {
        return "ArucoCodeDynamicImage(ItemId=$ItemId, ItemName=$ItemName, DynImagePath=$DynImagePath, DynImageZPLPlaceholder=$DynImageZPLPlaceholder, DynImageHTMLPlaceholder=$DynImageHTMLPlaceholder, LocationPermissionRemoved=$LocationPermissionRemoved)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString and readString carry null themselves, so no presence flags are needed here. Only
     * the order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ItemId)
        parcel.writeString(ItemName)
        parcel.writeString(DynImagePath)
        parcel.writeString(DynImageZPLPlaceholder)
        parcel.writeString(DynImageHTMLPlaceholder)
        parcel.writeInt(LocationPermissionRemoved)
    }

    companion object CREATOR : Parcelable.Creator<ArucoCodeDynamicImage> {
        override fun createFromParcel(parcel: Parcel): ArucoCodeDynamicImage {
            return ArucoCodeDynamicImage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ArucoCodeDynamicImage?> {
            return arrayOfNulls(size)
        }
    }

}
