/*
 * Holds one localised text entry, with Gson mapping the JSON keys onto the properties. Its
 * Parcelable support writes the int id followed by five strings, which the private constructor
 * reads back in the same order.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Localisation(

        @SerializedName(value = "Id")
        val id: Int,

        @SerializedName(value = "Name")
        val name: String?,

        @SerializedName(value = "AppLanguageId")
        val appLanguageId: String?,

        @SerializedName(value = "Page")
        val page: String?,

        @SerializedName(value = "Title")
        val title: String?,

        @SerializedName(value = "Value")
        val value: String?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Localisation> = object : Parcelable.Creator<Localisation> {
            override fun createFromParcel(source: Parcel): Localisation = Localisation(source)
            override fun newArray(size: Int): Array<Localisation?> = arrayOfNulls(size)
        }
    }

    /**
     * Only id is a primitive here. The five strings go through writeString/readString, which carry
     * null values themselves, so no presence flag is needed.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * appLanguageId is written as a String here, unlike the Int held by LanguageItem.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(appLanguageId)
        writeString(page)
        writeString(title)
        writeString(value)
    }
}
