/*
 * Holds one training instruction parsed from JSON and lets it pass between Android components
 * inside a Parcel. Gson maps the capitalized keys named in @SerializedName onto the properties.
 * writeToParcel and CREATOR.createFromParcel are a matched pair that must handle the same fields
 * in the same order. equals and hashCode compare all thirteen properties, so two instances built
 * from identical JSON are equal.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * instructionId is the only non-nullable property. downloadedHtmlText is the only var, so it can
 * be filled in after parsing. Because equals and hashCode read it, reassigning it changes both
 * results.
 */
class TrainingInstruction(
    @SerializedName("InstructionId") val instructionId: Int,
    @SerializedName("InstructionTitle") val instructionTitle: String?,
    @SerializedName("InstructionDescription") val instructionDescription: String?,
    @SerializedName("TopicTitle") val topicTitle: String?,
    @SerializedName("TopicId") val topicId: Int?,
    @SerializedName("CreatedBy") val createdBy: String?,
    @SerializedName("CreatedDateTime") val createdDateTime: String?,
    @SerializedName("ModifiedBy") val modifiedBy: String?,
    @SerializedName("ModifiedDateTime") val modifiedDateTime: String?,
    @SerializedName("LocationId") val locationId: String?,
    @SerializedName("HTMLText") val htmlText: String?,
    @SerializedName("LocationPermissionRemoved") val locationPermissionRemoved: Int?,
    @SerializedName("DownloadedHtmlText") var downloadedHtmlText: String?,
) : Parcelable {

    /**
     * Lists every property in declaration order. In the output, the htmlText value carries the
     * label hTMLText.
     */
    override fun toString(): String {
        return "TrainingInstruction(instructionId=$instructionId," +
                " instructionTitle=$instructionTitle," +
                " instructionDescription=$instructionDescription," +
                " topicTitle=$topicTitle," +
                " topicId=$topicId," +
                " createdBy=$createdBy," +
                " createdDateTime=$createdDateTime," +
                " modifiedBy=$modifiedBy," +
                " modifiedDateTime=$modifiedDateTime," +
                " locationId=$locationId," +
                " hTMLText=$htmlText," +
                " locationPermissionRemoved=$locationPermissionRemoved," +
                " downloadedHtmlText=$downloadedHtmlText)"
    }

    /**
     * A Parcel stores no field names, so values are matched purely by position. Adding or
     * reordering a write here without the same change in createFromParcel shifts every value read
     * after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(instructionId)
        out.writeString(instructionTitle)
        out.writeString(instructionDescription)
        out.writeString(topicTitle)
        // Each nullable Int gets a presence flag first. A null topicId writes just 0, while
        // topicId = 7 writes 1 and then 7.
        if (topicId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(topicId)
        }
        out.writeString(createdBy)
        out.writeString(createdDateTime)
        out.writeString(modifiedBy)
        out.writeString(modifiedDateTime)
        out.writeString(locationId)
        out.writeString(htmlText)
        // locationPermissionRemoved uses the same flag scheme, so null costs one int and any value
        // costs two.
        if (locationPermissionRemoved == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(locationPermissionRemoved)
        }
        out.writeString(downloadedHtmlText)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns false at the first differing property, and the is check makes any other type
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainingInstruction) return false

        if (instructionId != other.instructionId) return false
        if (instructionTitle != other.instructionTitle) return false
        if (instructionDescription != other.instructionDescription) return false
        if (topicTitle != other.topicTitle) return false
        if (topicId != other.topicId) return false
        if (createdBy != other.createdBy) return false
        if (createdDateTime != other.createdDateTime) return false
        if (modifiedBy != other.modifiedBy) return false
        if (modifiedDateTime != other.modifiedDateTime) return false
        if (locationId != other.locationId) return false
        if (htmlText != other.htmlText) return false
        if (locationPermissionRemoved != other.locationPermissionRemoved) return false
        if (downloadedHtmlText != other.downloadedHtmlText) return false
        return true
    }

    /**
     * Folds the properties in the same order as equals, with multiplier 31 and null counting as 0,
     * so equal objects hash alike. The Int arithmetic silently wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = instructionId
        result = 31 * result + (instructionTitle?.hashCode() ?: 0)
        result = 31 * result + (instructionDescription?.hashCode() ?: 0)
        result = 31 * result + (topicTitle?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (createdDateTime?.hashCode() ?: 0)
        result = 31 * result + (modifiedBy?.hashCode() ?: 0)
        result = 31 * result + (modifiedDateTime?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (htmlText?.hashCode() ?: 0)
        result = 31 * result + (locationPermissionRemoved?.hashCode() ?: 0)
        result = 31 * result + (downloadedHtmlText?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TrainingInstruction> {
        /**
         * Reads in exactly the order writeToParcel wrote. A nullable Int reads its flag and only
         * reads a second int when the flag is non-zero, so flag 0 yields null.
         */
        override fun createFromParcel(parcel: Parcel): TrainingInstruction {
            return TrainingInstruction(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        /**
         * Supplies the typed, null-filled array that Parcel needs when reading arrays of this
         * class.
         */
        override fun newArray(size: Int): Array<TrainingInstruction?> {
            return arrayOfNulls(size)
        }
    }
}
