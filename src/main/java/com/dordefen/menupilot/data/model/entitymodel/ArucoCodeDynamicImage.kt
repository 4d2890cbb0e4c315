/*
 * Carries one item's dynamic image paths and placeholders from JSON and makes them Parcelable.
 * Every field is written as a plain string or Int without presence flags, because writeString and
 * readString already carry null for the optional strings. The field order in writeToParcel and
 * createFromParcel must match.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "Id" and "Name" populate itemId and itemName. Only the nullable strings may be
 * absent.
 */
data class ArucoCodeDynamicImage(
    @SerializedName("Id") val itemId: String,
    @SerializedName("Name") val itemName: String,
    @SerializedName("DynImagePath") val dynImagePath: String?,
    @SerializedName("DynImageZPLPlaceholder") val dynImageZplPlaceholder: String?,
    @SerializedName("DynImageHTMLPlaceholder") val dynImageHtmlPlaceholder: String?,
    @SerializedName("LocationPermissionRemoved") val locationPermissionRemoved: Int
) : Parcelable {

    override fun toString(): String {
        return "ArucoCodeDynamicImage(itemId=$itemId, itemName=$itemName, dynImagePath=$dynImagePath, dynImageZplPlaceholder=$dynImageZplPlaceholder, dynImageHtmlPlaceholder=$dynImageHtmlPlaceholder, locationPermissionRemoved=$locationPermissionRemoved)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        parcel.writeString(dynImagePath)
        parcel.writeString(dynImageZplPlaceholder)
        parcel.writeString(dynImageHtmlPlaceholder)
        parcel.writeInt(locationPermissionRemoved)
    }

    companion object CREATOR : Parcelable.Creator<ArucoCodeDynamicImage> {
        override fun createFromParcel(parcel: Parcel): ArucoCodeDynamicImage {
            // The two required names are read back with !!, so a parcel where either is null
            // throws NullPointerException.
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
