package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "Id" maps to batch_id. The flag-like fields, such as batch_is_deleted, are carried
 * as nullable strings rather than booleans.
 */
data class Batch(
        @SerializedName("Id")
        val batch_id: String,
        @SerializedName("BatchName")
        val batch_name: String?,
        @SerializedName("BatchPrintDate")
        val batch_print_date: String?,
        @SerializedName("BatchIsDeleted")
        val batch_is_deleted: String?,
        @SerializedName("BatchIsLocallyAdded")
        val batch_is_locally_added: String?,
        @SerializedName("BatchLocationPermission")
        val batch_location_permission: String?,
        @SerializedName("BatchPrintType")
        val batch_print_type: String?,
        @SerializedName("AppLanguageId")
        val app_language_id: String?,
        @SerializedName("UserId")
        val user_id: String?
) : Parcelable
{

    // Nine strings are written in constructor order. Parcel stores no field names, so
    // createFromParcel must read the same nine in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(batch_id)
        parcel.writeString(batch_name)
        parcel.writeString(batch_print_date)
        parcel.writeString(batch_is_deleted)
        parcel.writeString(batch_is_locally_added)
        parcel.writeString(batch_location_permission)
        parcel.writeString(batch_print_type)
        parcel.writeString(app_language_id)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Batch> {
        /**
         * batch_id is the only non-null field. A null written there makes the `!!` throw.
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

        override fun newArray(size: Int): Array<Batch?> {
            return arrayOfNulls(size)
        }
    }

}
