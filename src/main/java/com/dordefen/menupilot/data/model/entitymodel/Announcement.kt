/*
 * Holds one announcement from JSON, with keys mapped by SerializedName, and makes it Parcelable.
 * The Parcel layout is id, title, description, the flagged isEnabled, then announcementUrl, and
 * createFromParcel must read in that same order.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Announcement(
    @SerializedName("Id") val id: Int,
    @SerializedName("Title") val title: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("IsEnabled") val isEnabled: Boolean?,
    @SerializedName("AnnouncementURL") val announcementUrl: String?
) : Parcelable {
    override fun toString(): String {
        return "Announcement(id=$id, title=$title, description=$description, isEnabled=$isEnabled, announcementUrl=$announcementUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is a non-null Int, so it needs no presence flag.
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // Nullable flag is preceded by a presence flag
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnabled) 1 else 0)
        }
        parcel.writeString(announcementUrl)
    }

    companion object CREATOR : Parcelable.Creator<Announcement> {
        override fun createFromParcel(parcel: Parcel): Announcement {
            // A flag Int of 0 yields null without reading a value; otherwise a second Int is read
            // and any non-zero value is true.
            return Announcement(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Announcement?> {
            return arrayOfNulls(size)
        }
    }
}
