/*
 * Carries one training video record, parsed from JSON by Gson through the @SerializedName keys. It
 * can be sent between Android components as a Parcel. writeToParcel flattens the thirteen
 * properties into a fixed positional sequence, and CREATOR.createFromParcel rebuilds the object by
 * reading that sequence back. Value equality and hashing cover every property.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a val, so the equality and hash of an instance stay fixed once it is built.
 * Only videoId is non-nullable.
 */
class TrainingVideo(
    @SerializedName("VideoId") val videoId: Int,
    @SerializedName("VideoTitle") val videoTitle: String?,
    @SerializedName("VideoKeyword") val videoKeyword: String?,
    @SerializedName("VideoURL") val videoURL: String?,
    @SerializedName("TopicTitle") val topicTitle: String?,
    @SerializedName("TopicId") val topicId: Int?,
    @SerializedName("CreatedBy") val createdBy: String?,
    @SerializedName("CreatedDateTime") val createdDateTime: String?,
    @SerializedName("ModifiedBy") val modifiedBy: String?,
    @SerializedName("ModifiedDateTime") val modifiedDateTime: String?,
    @SerializedName("LocationId") val locationId: String?,
    @SerializedName("VideoURL_ID") val videoURLId: String?,
    @SerializedName("LocationPermissionRemoved") val locationPermissionRemoved: Int?,
) : Parcelable {

    /**
     * Prints every property. The videoURLId value is labelled videoURLID in the output.
     */
    override fun toString(): String {
        return "TrainingVideo(videoId=$videoId, " +
                "videoTitle=$videoTitle, " +
                "videoKeyword=$videoKeyword, " +
                "videoURL=$videoURL, " +
                "topicTitle=$topicTitle, " +
                "topicId=$topicId, " +
                "createdBy=$createdBy," +
                " createdDateTime=$createdDateTime, " +
                "modifiedBy=$modifiedBy, " +
                "modifiedDateTime=$modifiedDateTime, " +
                "locationId=$locationId, " +
                "videoURLID=$videoURLId, " +
                "locationPermissionRemoved=$locationPermissionRemoved)"
    }

    /**
     * The order here must match the reads in createFromParcel one for one. For example, swapping
     * videoKeyword and videoURL on only one side would put each value into the other property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(videoId)
        out.writeString(videoTitle)
        out.writeString(videoKeyword)
        out.writeString(videoURL)
        out.writeString(topicTitle)
        // A nullable Int is written as a flag followed by an optional value. A null topicId writes
        // 0 alone, and topicId = 12 writes 1 and then 12.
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
        out.writeString(videoURLId)
        // locationPermissionRemoved is the last value written, using the same flag and optional
        // value.
        if (locationPermissionRemoved == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(locationPermissionRemoved)
        }
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks identity first for speed, rejects other types, then compares all thirteen properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainingVideo) return false

        if (videoId != other.videoId) return false
        if (videoTitle != other.videoTitle) return false
        if (videoKeyword != other.videoKeyword) return false
        if (videoURL != other.videoURL) return false
        if (topicTitle != other.topicTitle) return false
        if (topicId != other.topicId) return false
        if (createdBy != other.createdBy) return false
        if (createdDateTime != other.createdDateTime) return false
        if (modifiedBy != other.modifiedBy) return false
        if (modifiedDateTime != other.modifiedDateTime) return false
        if (locationId != other.locationId) return false
        if (videoURLId != other.videoURLId) return false
        if (locationPermissionRemoved != other.locationPermissionRemoved) return false

        return true
    }

    /**
     * Starts from videoId and multiplies by 31 before adding each next property's hash, with null
     * counting as 0. This keeps the result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = videoId
        result = 31 * result + (videoTitle?.hashCode() ?: 0)
        result = 31 * result + (videoKeyword?.hashCode() ?: 0)
        result = 31 * result + (videoURL?.hashCode() ?: 0)
        result = 31 * result + (topicTitle?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (createdDateTime?.hashCode() ?: 0)
        result = 31 * result + (modifiedBy?.hashCode() ?: 0)
        result = 31 * result + (modifiedDateTime?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (videoURLId?.hashCode() ?: 0)
        result = 31 * result + (locationPermissionRemoved?.hashCode() ?: 0)
        return result
    }

    /**
     * The companion's name produces the static CREATOR field that Android's Parcelable machinery
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<TrainingVideo> {
        /**
         * Each readInt or readString consumes the next value in order. The two conditional reads
         * consume two ints when the flag is non-zero, but only one int when it is 0.
         */
        override fun createFromParcel(parcel: Parcel): TrainingVideo {
            return TrainingVideo(
                parcel.readInt(),
                parcel.readString(),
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
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<TrainingVideo?> {
            return arrayOfNulls(size)
        }
    }
}
