/*
 * Holds one custom-field record, mapped from JSON by Gson and passed between Android components as
 * a Parcelable. Five strings go into the Parcel in constructor order, followed by an optional Int
 * encoded with a presence marker. createFromParcel undoes exactly that sequence and requires id to
 * be non-null.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomFields(
        @SerializedName("ID")
        val id: String,
        @SerializedName("ItemId")
        val itemId: String?,
        @SerializedName("MetadataId")
        val metadataId: String?,
        @SerializedName("MetadataLabelName")
        val metadataLabelName: String?,
        @SerializedName("MetadataLabelValue")
        val metadataLabelValue: String?,
        @SerializedName("LocationPermissionRemoved")
        val locationPermissionRemoved: Int?
) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(itemId)
                parcel.writeString(metadataId)
                parcel.writeString(metadataLabelName)
                parcel.writeString(metadataLabelValue)
                // a leading 0 marks null, a leading 1 is followed by the value
                if (locationPermissionRemoved == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // Example: a value of 5 is written as 1 then 5, while null is written as
                        // the single int 0, so the Parcel length differs by one int between the
                        // cases.
                        parcel.writeInt(locationPermissionRemoved)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomFields> {
                override fun createFromParcel(parcel: Parcel): CustomFields {
                        // Kotlin evaluates arguments left to right, so the marker int is read
                        // after the five strings. Only a nonzero marker triggers a second read for
                        // the value.
                        return CustomFields(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<CustomFields?> {
                        return arrayOfNulls(size)
                }
        }
}
