/*
 * Links an item to a video, with Gson mapping the JSON keys onto the properties and Parcelable
 * support for moving instances between Android components. It has three nullable non-string
 * fields: videoId, isDeleted and locationPermissionRemoved. Each is written as a flag plus a
 * value, so the private constructor can tell null apart from zero or false.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemVideo(

        @SerializedName(value = "Id")
        val id: Int,

        @SerializedName(value = "ItemId")
        val itemId: String?,

        @SerializedName(value = "VideoId")
        val videoId: Int?,

        @SerializedName(value = "CreatedBy")
        val createdBy: String?,

        @SerializedName(value = "CreatedDateTime")
        val createdDateTime: String?,

        @SerializedName(value = "ModifiedBy")
        val modifiedBy: String?,

        @SerializedName(value = "ModifiedDateTime")
        val modifiedDateTime: String?,

        @SerializedName(value = "IsDeleted")
        val isDeleted: Boolean?,

        @SerializedName(value = "LocationPermissionRemoved")
        val locationPermissionRemoved:Int?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemVideo> = object : Parcelable.Creator<ItemVideo> {
            override fun createFromParcel(source: Parcel): ItemVideo = ItemVideo(source)
            override fun newArray(size: Int): Array<ItemVideo?> = arrayOfNulls(size)
        }
    }

    /**
     * Each takeIf/let pair reads the flag first and reads the value int only when the flag is
     * non-zero. This matches the one or two ints written for each nullable field.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { source.readInt() },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
            source.readInt().takeIf { it != 0 }?.let { source.readInt() }
    )

    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(id)
        writeString(itemId)
        // nullable values are written as a presence flag followed by the value
        val video = videoId
        // A videoId of 0 still writes 1 then 0, so it comes back as 0 rather than null.
        if (video == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(video)
        }
        writeString(createdBy)
        writeString(createdDateTime)
        writeString(modifiedBy)
        writeString(modifiedDateTime)
        val deleted = isDeleted
        if (deleted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (deleted) 1 else 0)
        }
        // This is the last field written, so a field added later must be appended after it here
        // and also read last in the constructor.
        val removed = locationPermissionRemoved
        if (removed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(removed)
        }
    }
}
