package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class ItemUKData(

        @b_2(value = "Id")
        val id: String,

        @b_2(value = "IsDeleted")
        var isDeleted: Boolean?,

        @b_2(value = "ProteinPerServing")
        val proteinPerServing: String?,

        @b_2(value = "EnergyKJ")
        val energyKJ: String?,

        @b_2(value = "EnergyKCalPerServing")
        val energyKCalPerServing: String?,

        @b_2(value = "FibrePerServing")
        val fibrePerServing: String?,

        @b_2(value = "ItemId")
        val itemId: String?,

        @b_2(value = "SugarsPerServing")
        val sugarsPerServing: String?,

        @b_2(value = "EnergyKJPerServing")
        val energyKJPerServing: String?,

        @b_2(value = "Name")
        val name: String?,

        @b_2(value = "FatPerServing")
        val fatPerServing: String?,

        @b_2(value = "SaltPerServing")
        val saltPerServing: String?,

        @b_2(value = "CarbohydratesPerServing")
        val carbohydratesPerServing: String?,

        @b_2(value = "LocationPermissionRemoved")
        val locationPermissionRemoved:Int?,

        @b_2(value = "SaturatesPerServing")
        val saturatesPerServing: String?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemUKData> = object : Parcelable.Creator<ItemUKData> {
            override fun createFromParcel(source: Parcel): ItemUKData = ItemUKData(source)
            override fun newArray(size: Int): Array<ItemUKData?> = arrayOfNulls(size)
        }
    }

    /**
     * Field order must mirror writeToParcel one for one, because the parcel holds no field names.
     * id is always written from a non-null String, so the !! only restores the non-null type for a
     * parcel written by writeToParcel.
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
        // This uses the same flag scheme as isDeleted, but the Int is stored unchanged. A stored 0
        // reads back as 0, not null, because only the flag decides null.
        val removed = locationPermissionRemoved
        if (removed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(removed)
        }
        // saturatesPerServing is written last, after locationPermissionRemoved's flag and value,
        // to match the constructor's read order.
        writeString(saturatesPerServing)
    }
}
