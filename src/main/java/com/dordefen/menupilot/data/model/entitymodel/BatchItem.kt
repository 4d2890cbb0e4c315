package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BatchItem(
        @SerializedName("BatchID")
        val batch_id: String?,
        @SerializedName("BatchItemId")
        val batch_item_id: String?,
        @SerializedName("BatchItemName")
        val batch_item_name: String?,
        @SerializedName("BatchItemPrintCount")
        val batch_item_print_count: String?,
        @SerializedName("BatchIsLocallyAdded")
        val batch_is_locally_added: String?,
        @SerializedName("BatchLocationPermission")
        val batch_location_permission: String?,
        @SerializedName("BatchPrintType")
        val batch_print_type: String?,
        @JvmField var id: Int
) : Parcelable {
        /**
         * Seven strings come first and then one int. Parcel keeps only position, so any change
         * here must be mirrored in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(batch_id)
                parcel.writeString(batch_item_id)
                parcel.writeString(batch_item_name)
                parcel.writeString(batch_item_print_count)
                parcel.writeString(batch_is_locally_added)
                parcel.writeString(batch_location_permission)
                parcel.writeString(batch_print_type)
                // id is written last, as an int. createFromParcel reads it with readInt after the
                // seven strings. An id of 0 round-trips as 0, not null.
                parcel.writeInt(id)

        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<BatchItem> {
                override fun createFromParcel(parcel: Parcel): BatchItem {
                        // The argument order matches the write order exactly. Swapping two string
                        // fields would compile but silently mix up their values.
                        return BatchItem(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt())
                }

                override fun newArray(size: Int): Array<BatchItem?> {
                        return arrayOfNulls(size)
                }
        }
}
