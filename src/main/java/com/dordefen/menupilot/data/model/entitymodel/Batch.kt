/*
 * Carries one batch record between Gson's JSON parsing and Android's Parcel mechanism.
 * writeToParcel flattens the nine properties into nine strings in declaration order, and the
 * companion CREATOR rebuilds a Batch by reading them back in that order. Adding, removing or
 * reordering a property means editing the constructor, writeToParcel and createFromParcel
 * together.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "Id" maps to batchId. The flag-like fields, such as batchIsDeleted, are carried
 * as nullable strings rather than booleans.
 */
data class Batch(
        @SerializedName("Id")
        val batchId: String,
        @SerializedName("BatchName")
        val batchName: String?,
        @SerializedName("BatchPrintDate")
        val batchPrintDate: String?,
        @SerializedName("BatchIsDeleted")
        val batchIsDeleted: String?,
        @SerializedName("BatchIsLocallyAdded")
        val batchIsLocallyAdded: String?,
        @SerializedName("BatchLocationPermission")
        val batchLocationPermission: String?,
        @SerializedName("BatchPrintType")
        val batchPrintType: String?,
        @SerializedName("AppLanguageId")
        val appLanguageId: String?,
        @SerializedName("UserId")
        val userId: String?
) : Parcelable
{

    // Parcel.writeString accepts null and readString returns it, so the eight optional fields
    // round-trip unchanged without extra markers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(batchId)
        parcel.writeString(batchName)
        parcel.writeString(batchPrintDate)
        parcel.writeString(batchIsDeleted)
        parcel.writeString(batchIsLocallyAdded)
        parcel.writeString(batchLocationPermission)
        parcel.writeString(batchPrintType)
        parcel.writeString(appLanguageId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so that Kotlin emits the static CREATOR field Android looks up when it
    // unparcels this class.
    companion object CREATOR : Parcelable.Creator<Batch> {
        /**
         * batchId is the only non-null field. A null written there makes the `!!` throw.
         */
        override fun createFromParcel(parcel: Parcel): Batch {
            return Batch(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill.
         */
        override fun newArray(size: Int): Array<Batch?> {
            return arrayOfNulls(size)
        }
    }

}
