/*
 * Carries one item's nutrition figures, kept as strings exactly as received, with Gson mapping the
 * capitalised JSON keys onto the properties. The object moves between Android components as a
 * Parcelable. writeToParcel writes id, the nullable isDeleted, eleven strings, the nullable
 * locationPermissionRemoved and then saturatesPerServing. The private constructor used by CREATOR
 * reads them back in that same order.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemUKData(

        @SerializedName(value = "Id")
        val id: String,

        @SerializedName(value = "IsDeleted")
        var isDeleted: Boolean?,

        @SerializedName(value = "ProteinPerServing")
        val proteinPerServing: String?,

        @SerializedName(value = "EnergyKJ")
        val energyKJ: String?,

        @SerializedName(value = "EnergyKCalPerServing")
        val energyKCalPerServing: String?,

        @SerializedName(value = "FibrePerServing")
        val fibrePerServing: String?,

        @SerializedName(value = "ItemId")
        val itemId: String?,

        @SerializedName(value = "SugarsPerServing")
        val sugarsPerServing: String?,

        @SerializedName(value = "EnergyKJPerServing")
        val energyKJPerServing: String?,

        @SerializedName(value = "Name")
        val name: String?,

        @SerializedName(value = "FatPerServing")
        val fatPerServing: String?,

        @SerializedName(value = "SaltPerServing")
        val saltPerServing: String?,

        @SerializedName(value = "CarbohydratesPerServing")
        val carbohydratesPerServing: String?,

        @SerializedName(value = "LocationPermissionRemoved")
        val locationPermissionRemoved:Int?,

        @SerializedName(value = "SaturatesPerServing")
        val saturatesPerServing: String?

) : Parcelable {
    companion object {
        /**
         * Android uses this static CREATOR field to rebuild ItemUKData instances and arrays of
         * them; newArray only allocates null slots.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ItemUKData> = object : Parcelable.Creator<ItemUKData> {
            override fun createFromParcel(source: Parcel): ItemUKData = ItemUKData(source)
            override fun newArray(size: Int): Array<ItemUKData?> = arrayOfNulls(size)
        }
    }

    /**
     * id is a non-null String, so the value written for it is never null, and the !! turns the
     * read result back into a String.
     */
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { source.readInt() },
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        // nullable values are written as a presence flag followed by the value
        val deleted = isDeleted
        // isDeleted = true becomes 1,1 and false becomes 1,0; the reader turns the second int back
        // into a Boolean by testing it against zero.
        if (deleted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (deleted) 1 else 0)
        }
        writeString(proteinPerServing)
        writeString(energyKJ)
        writeString(energyKCalPerServing)
        writeString(fibrePerServing)
        writeString(itemId)
        writeString(sugarsPerServing)
        writeString(energyKJPerServing)
        writeString(name)
        writeString(fatPerServing)
        writeString(saltPerServing)
        writeString(carbohydratesPerServing)
        // locationPermissionRemoved uses the same two-int layout. For 3 the parcel gets 1 then 3,
        // and the reader sees a non-zero flag and reads 3. For null it gets a single 0, and no
        // value is read.
        val removed = locationPermissionRemoved
        if (removed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(removed)
        }
        writeString(saturatesPerServing)
    }
}
