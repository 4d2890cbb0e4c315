/*
 * Holds the user, label count, app version, date, location and printer name attached to one print
 * history entry, mapped from JSON by Gson and passed as a Parcelable. All eleven strings are
 * non-null and read back with !!, so each must hold a value when written. The parcel order is two
 * strings, two Ints, then nine strings.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents print history user details
 */
class PrintHistoryUserDetails(
        @field:SerializedName("history_id")
        val historyId: String,
        @field:SerializedName("print_history_user_name")
        val printHistoryUserName: String,
        @field:SerializedName("no_of_labels")
        val noOfLabels: Int,
        @field:SerializedName("history_is_synced")
        val historySynced: Boolean,
        @field:SerializedName("history_app_version")
        val historyAppVersion: String,
        @field:SerializedName("history_date")
        val historyDate: String,
        @field:SerializedName("country")
        val country: String,
        @field:SerializedName("state")
        val stateHistory: String,
        @field:SerializedName("city")
        val city: String,
        @field:SerializedName("pincode")
        val pincode: String,
        @field:SerializedName("latitude")
        val latitude: String,
        @field:SerializedName("longitude")
        val longitude: String,
        @field:SerializedName("printer_name")
        val printerName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(historyId)
        parcel.writeString(printHistoryUserName)
        parcel.writeInt(noOfLabels)
        // historySynced is written as 1 or 0 right after noOfLabels, and createFromParcel turns it
        // back with != 0. Both Ints must stay in this order on both sides.
        parcel.writeInt(if (historySynced) 1 else 0)
        parcel.writeString(historyAppVersion)
        parcel.writeString(historyDate)
        parcel.writeString(country)
        // The field is named stateHistory while its JSON key is state, but the parcel ignores
        // names and relies only on this position.
        parcel.writeString(stateHistory)
        parcel.writeString(city)
        parcel.writeString(pincode)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(printerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintHistoryUserDetails> {
        override fun createFromParcel(parcel: Parcel): PrintHistoryUserDetails {
            // The reads mirror writeToParcel one for one. Swapping noOfLabels and historySynced on
            // one side only would turn a count of 5 into true and a flag of 1 into a count of 1.
            return PrintHistoryUserDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PrintHistoryUserDetails?> {
            return arrayOfNulls(size)
        }
    }
}
