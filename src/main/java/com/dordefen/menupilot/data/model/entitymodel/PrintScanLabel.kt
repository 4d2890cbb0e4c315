/*
 * Describes a label entry with size, date, threshold values, type and a sync flag, mapped from
 * JSON by Gson and passed between components as a Parcelable. The secondary constructor builds an
 * unsynced label. writeToParcel and createFromParcel share one field order that mixes String,
 * Long, Int and Boolean-as-Int slots.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents print scan label details
 */
class PrintScanLabel(
        @field:SerializedName("label_id")
        val labelId: String,
        @field:SerializedName("label_name")
        val labelName: String,
        @field:SerializedName("label_size")
        val labelSize: Long,
        @field:SerializedName("label_date")
        val labelDate: String,
        @field:SerializedName("label_threshold")
        val labelThreshold: Int,
        @field:SerializedName("label_threshold_count")
        val labelThresholdCount: Int,
        @field:SerializedName("label_type")
        val labelType: String,
        @field:SerializedName("label_print_type")
        val labelPrintType: String,
        @field:SerializedName("label_synced")
        val labelSynced: Boolean) : Parcelable {
    /**
     * Delegates to the primary constructor with labelSynced set to false, so a label built from
     * these eight values always starts unsynced.
     */
    constructor(
            labelId: String,
            labelName: String,
            labelSize: Long,
            labelDate: String,
            labelThreshold: Int,
            labelThresholdCount: Int,
            labelType: String,
            labelPrintType: String
    ) : this(labelId, labelName, labelSize, labelDate, labelThreshold, labelThresholdCount, labelType, labelPrintType, false)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labelId)
        parcel.writeString(labelName)
        // labelSize is a Long, so it takes writeLong and must be read with readLong. Reading it as
        // an Int would misalign every field after it.
        parcel.writeLong(labelSize)
        parcel.writeString(labelDate)
        parcel.writeInt(labelThreshold)
        parcel.writeInt(labelThresholdCount)
        parcel.writeString(labelType)
        parcel.writeString(labelPrintType)
        // labelSynced goes out as 1 or 0 and is rebuilt with != 0 as the last read in
        // createFromParcel.
        parcel.writeInt(if (labelSynced) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintScanLabel> {
        override fun createFromParcel(parcel: Parcel): PrintScanLabel {
            return PrintScanLabel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PrintScanLabel?> {
            return arrayOfNulls(size)
        }
    }

}
