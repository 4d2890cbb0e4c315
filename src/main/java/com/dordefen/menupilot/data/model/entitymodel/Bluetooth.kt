/*
 * Describes a Bluetooth device entry that Gson maps from JSON and that Android can pass around as
 * a Parcelable. macAddress is the only required value; the other strings may be null, and isSynced
 * is a plain Boolean. writeToParcel and CREATOR.createFromParcel must stay in step field by field.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Bluetooth(
        @SerializedName("MacAddress")
        val macAddress: String,
        @SerializedName("BluetoothName")
        val bluetoothName: String?,
        @SerializedName("BluetoothEditedName")
        val bluetoothEditedName: String?,
        @SerializedName("IsSynced")
        val isSynced: Boolean,
        @SerializedName("MenuPilotPrinterId")
        val menuPilotPrinterId: String?,
        @SerializedName("Print_History_User_Id")
        val printHistoryUserId: String?,
        @SerializedName("printerModelName")
        val printerModelName: String?
) : Parcelable {

        /**
         * Values are written in constructor order, and createFromParcel reads them positionally.
         * isSynced sits fourth, between bluetoothEditedName and menuPilotPrinterId.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(macAddress)
                parcel.writeString(bluetoothName)
                parcel.writeString(bluetoothEditedName)
                // The Boolean is stored in the Parcel as an int: true becomes 1 and false becomes
                // 0.
                parcel.writeInt(if (isSynced) 1 else 0)
                parcel.writeString(menuPilotPrinterId)
                parcel.writeString(printHistoryUserId)
                parcel.writeString(printerModelName)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Bluetooth> {
                override fun createFromParcel(parcel: Parcel): Bluetooth {
                        // The fourth read, readInt() != 0, turns any nonzero int into true, so 1
                        // gives true and 0 gives false. A null macAddress in the first slot makes
                        // the `!!` throw a NullPointerException.
                        return Bluetooth(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt() != 0,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString())
                }

                override fun newArray(size: Int): Array<Bluetooth?> {
                        return arrayOfNulls(size)
                }
        }
}
