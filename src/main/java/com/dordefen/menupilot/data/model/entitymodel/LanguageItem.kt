/*
 * Pairs a language id with its name, read from JSON through Gson and passed between Android
 * components as a Parcelable. The id is written as an int and the name as a possibly null string,
 * and both are read back in that order.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LanguageItem(

        @SerializedName(value = "AppLanguageId")
        var appLanguageId: Int,

        @SerializedName(value = "Name")
        val name: String?

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageItem> = object : Parcelable.Creator<LanguageItem> {
            override fun createFromParcel(source: Parcel): LanguageItem = LanguageItem(source)
            override fun newArray(size: Int): Array<LanguageItem?> = arrayOfNulls(size)
        }
    }

    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(appLanguageId)
        writeString(name)
    }
}
