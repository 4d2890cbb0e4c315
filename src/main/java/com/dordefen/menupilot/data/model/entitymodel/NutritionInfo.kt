/*
 * Holds one item's nutrition figures, mapped from JSON keys by Gson's SerializedName and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the five string fields in the same order, because a parcel stores values by position, not
 * by name.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NutritionInfo(
        @field:SerializedName("ItemNutritionalInfoId")
        val itemNutritionalInfoId: String,
        @field:SerializedName("ServingsPerContainerDecimal")
        val servingsPerContainerDecimal: String?,
        @field:SerializedName("CaloriesFromFatDecimal")
        val caloriesFromFatDecimal: String?,
        @field:SerializedName("CaloriesDecimal")
        val caloriesDecimal: String?,
        @field:SerializedName("ItemId")
        val itemId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemNutritionalInfoId)
        parcel.writeString(servingsPerContainerDecimal)
        parcel.writeString(caloriesFromFatDecimal)
        parcel.writeString(caloriesDecimal)
        parcel.writeString(itemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin exposes it as the static field Android looks up when unparcelling.
     * The first read uses !! because itemNutritionalInfoId is non-null, so a null written in that
     * slot throws on read.
     */
    companion object CREATOR : Parcelable.Creator<NutritionInfo> {
        override fun createFromParcel(parcel: Parcel): NutritionInfo {
            return NutritionInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<NutritionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
