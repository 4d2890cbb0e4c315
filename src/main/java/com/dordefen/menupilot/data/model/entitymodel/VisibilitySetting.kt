/*
 * Models a per-page show or hide setting parsed from JSON by Gson via the @SerializedName keys. It
 * can be moved between Android components as a Parcel. writeToParcel encodes the two nullable
 * Booleans as a flag plus an int, and CREATOR.createFromParcel decodes them in the same order.
 * equals and hashCode cover all ten properties.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Apart from id, every property may be null, including the Booleans show and isDeleted.
 */
class VisibilitySetting(
    @SerializedName("Id") val id: Int,
    @SerializedName("PageName") val pageName: String?,
    @SerializedName("PageId") val pageId: String?,
    @SerializedName("Show") val show: Boolean?,
    @SerializedName("LocationId") val locationId: String?,
    @SerializedName("CreatedBy") val createdBy: String?,
    @SerializedName("CreatedDateTime") val createdDateTime: String?,
    @SerializedName("ModifiedBy") val modifiedBy: String?,
    @SerializedName("ModifiedDateTime") val modifiedDateTime: String?,
    @SerializedName("IsDeleted") val isDeleted: Boolean?,
) : Parcelable {
    override fun toString(): String {
        return "VisibilitySetting(id=$id," +
                " pageName=$pageName," +
                " pageId=$pageId," +
                " show=$show," +
                " locationId=$locationId," +
                " createdBy=$createdBy," +
                " createdDateTime=$createdDateTime," +
                " modifiedBy=$modifiedBy," +
                " modifiedDateTime=$modifiedDateTime," +
                " isDeleted=$isDeleted)"
    }

    /**
     * Values are positional, so this write order must stay identical to the read order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(pageName)
        out.writeString(pageId)
        // A nullable Boolean becomes up to two ints. null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (show == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (show) 1 else 0)
        }
        out.writeString(locationId)
        out.writeString(createdBy)
        out.writeString(createdDateTime)
        out.writeString(modifiedBy)
        out.writeString(modifiedDateTime)
        // isDeleted is the last value written, using the same encoding as show.
        if (isDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDeleted) 1 else 0)
        }
    }

    /**
     * Returns 0 because the fields contain no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two settings are equal only when all ten properties match, and null counts as equal only to
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisibilitySetting) return false

        if (id != other.id) return false
        if (pageName != other.pageName) return false
        if (pageId != other.pageId) return false
        if (show != other.show) return false
        if (locationId != other.locationId) return false
        if (createdBy != other.createdBy) return false
        if (createdDateTime != other.createdDateTime) return false
        if (modifiedBy != other.modifiedBy) return false
        if (modifiedDateTime != other.modifiedDateTime) return false
        if (isDeleted != other.isDeleted) return false

        return true
    }

    /**
     * Combines the property hashes in declaration order with multiplier 31, with null adding 0.
     * For instance, show = true adds the Boolean hash 1231 at its step, and false adds 1237.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (pageName?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (createdDateTime?.hashCode() ?: 0)
        result = 31 * result + (modifiedBy?.hashCode() ?: 0)
        result = 31 * result + (modifiedDateTime?.hashCode() ?: 0)
        result = 31 * result + (isDeleted?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android reads when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<VisibilitySetting> {
        /**
         * For each nullable Boolean, a flag of 0 gives null without a second read. Otherwise, the
         * next int gives true when it is non-zero, so any non-zero value such as 5 reads as true.
         */
        override fun createFromParcel(parcel: Parcel): VisibilitySetting {
            return VisibilitySetting(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Gives Parcel a typed array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<VisibilitySetting?> {
            return arrayOfNulls(size)
        }
    }
}
