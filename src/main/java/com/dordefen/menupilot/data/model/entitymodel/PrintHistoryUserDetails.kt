package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Represents print history user details
 */
class PrintHistoryUserDetails(
        @field:FieldName("history_id")
        val historyId: String,
        @field:FieldName("print_history_user_name")
        val printHistoryUserName: String,
        @field:FieldName("no_of_labels")
        val noOfLabels: Int,
        @field:FieldName("history_is_synced")
        val historySynced: Boolean,
        @field:FieldName("history_app_version")
        val historyAppVersion: String,
        @field:FieldName("history_date")
        val historyDate: String,
        @field:FieldName("country")
        val country: String,
        @field:FieldName("state")
        val stateHistory: String,
        @field:FieldName("city")
        val city: String,
        @field:FieldName("pincode")
        val pincode: String,
        @field:FieldName("latitude")
        val latitude: String,
        @field:FieldName("longitude")
        val longitude: String,
        @field:FieldName("printer_name")
        val printerName: String
) : Parcelable {

    /**
     * Every property is non-null, and this order fixes the parcel layout. It is two strings, the
     * Int label count, the synced flag as 1 or 0, then nine strings. createFromParcel reads the
     * same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(historyId)
        parcel.writeString(printHistoryUserName)
        parcel.writeInt(noOfLabels)
        parcel.writeInt(if (historySynced) 1 else 0)
        parcel.writeString(historyAppVersion)
        parcel.writeString(historyDate)
        parcel.writeString(country)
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
        /**
         * Each string read uses !!, so a null in any string slot throws NullPointerException
         * rather than building a partial object. Any non-zero flag int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): PrintHistoryUserDetails {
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
