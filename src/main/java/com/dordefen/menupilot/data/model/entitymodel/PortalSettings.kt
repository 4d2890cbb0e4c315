/*
 * Carries a portal's id, its name and a set of URL strings, keyed to JSON by SerializedName and
 * movable between Android components as a Parcelable. Writing and reading follow one fixed order:
 * the Int id first, then the eight nullable strings. Adding a field means adding it at the same
 * position in both writeToParcel and createFromParcel.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PortalSettings(
        @field:SerializedName("Id")
        val id: Int,
        @field:SerializedName("PortalName")
        val portalName: String?,
        @field:SerializedName("PortalBaseURl")
        val portalBaseURl: String?,
        @field:SerializedName("ItemsImagesURL")
        val itemsImagesURL: String?,
        @field:SerializedName("CategoryIconURL")
        val categoryIconURL: String?,
        @field:SerializedName("UploadLogFile")
        val uploadLogFile: String?,
        @field:SerializedName("SupportDaymarkTicketNew")
        val supportDaymarkTicketNew: String?,
        @field:SerializedName("SupportDaymarkTicketSolutions")
        val supportDaymarkTicketSolutions: String?,
        @field:SerializedName("InstructionDownload")
        val instructionDownload: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeInt stores no null marker, which works because id is a non-null Int. The strings
        // that follow may be null, and readString gives that null back.
        parcel.writeInt(id)
        parcel.writeString(portalName)
        parcel.writeString(portalBaseURl)
        parcel.writeString(itemsImagesURL)
        parcel.writeString(categoryIconURL)
        parcel.writeString(uploadLogFile)
        parcel.writeString(supportDaymarkTicketNew)
        parcel.writeString(supportDaymarkTicketSolutions)
        parcel.writeString(instructionDownload)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * None of the reads here uses !!, because only id is non-nullable. Null strings therefore come
     * back as null instead of throwing.
     */
    companion object CREATOR : Parcelable.Creator<PortalSettings> {
        override fun createFromParcel(parcel: Parcel): PortalSettings {
            return PortalSettings(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PortalSettings?> {
            return arrayOfNulls(size)
        }
    }
}
