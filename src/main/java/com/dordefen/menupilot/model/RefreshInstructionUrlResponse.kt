/*
 * Holds one instruction record read by Gson from the JSON keys named in the annotations, plus an
 * errorReason that callers can set afterwards, and lets it travel between Android components as a
 * Parcelable. writeToParcel and the private parcel constructor must handle the same fields in the
 * same order, because a Parcel stores no field names and each read takes the next value written.
 */
package com.dordefen.menupilot.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, and only instructionId, htmlText and errorReason can be read
 * from outside the class.
 */
data class RefreshInstructionUrlResponse(
    @SerializedName("createdDateTime")
    private val createdDateTime: String? = null,
    @SerializedName("appLanguageId")
    private val appLanguageId: Int? = null,
    @SerializedName("topicTitle")
    private val topicTitle: String? = null,
    @SerializedName("instructionTitle")
    private val instructionTitle: String? = null,
    @SerializedName("locationPermissionRemoved")
    private val locationPermissionRemoved: Int? = null,
    @SerializedName("topicId")
    private val topicId: Int? = null,
    @SerializedName("createdBy")
    private val createdBy: String? = null,
    @SerializedName("locationId")
    private val locationId: String? = null,
    @SerializedName("instructionId")
    val instructionId: Int? = null,
    @SerializedName("modifiedBy")
    private val modifiedBy: String? = null,
    @SerializedName("modifiedDateTime")
    private val modifiedDateTime: String? = null,
    @SerializedName("htmlText")
    val htmlText: String? = null,
    var errorReason: String? = null
) : Parcelable {
    /**
     * Creates RefreshInstructionUrlResponse instance from a parcel.
     * Nullable integers are stored as a presence flag followed by the value.
     * @param parcel A parcel from which this response should be read.
     */
    private constructor(parcel: Parcel) : this(
        createdDateTime = parcel.readString(),
        appLanguageId = if (parcel.readInt() == 0) null else parcel.readInt(),
        topicTitle = parcel.readString(),
        instructionTitle = parcel.readString(),
        locationPermissionRemoved = if (parcel.readInt() == 0) null else parcel.readInt(),
        topicId = if (parcel.readInt() == 0) null else parcel.readInt(),
        createdBy = parcel.readString(),
        locationId = parcel.readString(),
        instructionId = if (parcel.readInt() == 0) null else parcel.readInt(),
        modifiedBy = parcel.readString(),
        modifiedDateTime = parcel.readString(),
        htmlText = parcel.readString(),
        errorReason = parcel.readString(),
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(createdDateTime)
        // Each nullable Int is written as a presence flag, followed by the value only when one is
        // present. For example, appLanguageId 3 writes 1 and then 3, while null writes a single 0,
        // which the constructor reads back as null without taking a second int.
        if (appLanguageId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(appLanguageId)
        }
        writeString(topicTitle)
        writeString(instructionTitle)
        if (locationPermissionRemoved == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(locationPermissionRemoved)
        }
        if (topicId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(topicId)
        }
        writeString(createdBy)
        writeString(locationId)
        if (instructionId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(instructionId)
        }
        writeString(modifiedBy)
        writeString(modifiedDateTime)
        writeString(htmlText)
        // errorReason is written last here and read last in the constructor, so it survives a
        // parcel round trip even though it has no SerializedName annotation.
        writeString(errorReason)
    }

    class Creator : Parcelable.Creator<RefreshInstructionUrlResponse> {
        override fun createFromParcel(parcel: Parcel) = RefreshInstructionUrlResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RefreshInstructionUrlResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshInstructionUrlResponse> = Creator()
    }
}
