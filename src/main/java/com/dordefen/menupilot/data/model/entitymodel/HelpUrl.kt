/*
 * Holds one help entry whose JSON keys Gson maps onto the constructor properties, and lets Android
 * pass it between components as a Parcelable. writeToParcel flattens the fields into a Parcel, and
 * CREATOR rebuilds an instance through the private constructor, which must read values in exactly
 * the order they were written.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HelpUrl(

        @SerializedName(value = "Id")
        val id: Int,

        @SerializedName(value = "HTMLText")
        var hTMLText: String?,

        @SerializedName(value = "CreatedBy")
        val createdBy: String?,

        @SerializedName(value = "isDeleted")
        val isDeleted: Boolean?,

        @SerializedName(value = "ModifiedDateTime")
        val modifiedDateTime: String?,

        @SerializedName(value = "LocationId")
        val locationId: String?,

        @SerializedName(value = "HelpText")
        val helpText: String?,

        @SerializedName(value = "ModifiedBy")
        val modifiedBy: String?,

        @SerializedName(value = "CreatedDateTime")
        val createdDateTime: String?,

        @SerializedName(value = "DownloadedHtmlText")
        var downloadedHtmlText: String?

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpUrl> = object : Parcelable.Creator<HelpUrl> {
            override fun createFromParcel(source: Parcel): HelpUrl = HelpUrl(source)
            override fun newArray(size: Int): Array<HelpUrl?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same sequence that writeToParcel writes them, so reordering either side
     * shifts every later value into the wrong property.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(id)
        writeString(hTMLText)
        writeString(createdBy)
        // nullable values are written as a presence flag followed by the value
        val deleted = isDeleted
        // For example, isDeleted = false writes 1 then 0 and reads back as false. A null writes
        // only 0, so the reader skips the second read.
        if (deleted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (deleted) 1 else 0)
        }
        writeString(modifiedDateTime)
        writeString(locationId)
        writeString(helpText)
        writeString(modifiedBy)
        writeString(createdDateTime)
        writeString(downloadedHtmlText)
    }
}
