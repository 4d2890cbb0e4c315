/*
 * Describes one item inside a batch, parsed from JSON by Gson and moved between Android components
 * as a Parcelable. Unlike Batch, every string here is nullable. writeToParcel and createFromParcel
 * therefore pass all seven strings through with no non-null check, then handle the int id last.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BatchItem(
        @SerializedName("BatchID")
        val batchId: String?,
        @SerializedName("BatchItemId")
        val batchItemId: String?,
        @SerializedName("BatchItemName")
        val batchItemName: String?,
        @SerializedName("BatchItemPrintCount")
        val batchItemPrintCount: String?,
        @SerializedName("BatchIsLocallyAdded")
        val batchIsLocallyAdded: String?,
        @SerializedName("BatchLocationPermission")
        val batchLocationPermission: String?,
        @SerializedName("BatchPrintType")
        val batchPrintType: String?,
        @JvmField var id: Int
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(batchId)
                parcel.writeString(batchItemId)
                parcel.writeString(batchItemName)
                parcel.writeString(batchItemPrintCount)
                parcel.writeString(batchIsLocallyAdded)
                parcel.writeString(batchLocationPermission)
                parcel.writeString(batchPrintType)
                // Written after the strings, matching the readInt that closes createFromParcel.
                parcel.writeInt(id)

        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<BatchItem> {
                override fun createFromParcel(parcel: Parcel): BatchItem {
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
