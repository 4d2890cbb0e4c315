/*
 * Pairs a barcode type id with its optional name, filled from the JSON keys "Id" and "Name" and
 * parcelled as an Int followed by a string. As a plain class rather than a data class, it has no
 * generated equals, hashCode or toString.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BarcodeTypes(
    @SerializedName(value = "Id") val id: Int,
    @SerializedName(value = "Name") val name: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BarcodeTypes> {
        override fun createFromParcel(parcel: Parcel): BarcodeTypes {
            return BarcodeTypes(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BarcodeTypes?> {
            return arrayOfNulls(size)
        }
    }

}
