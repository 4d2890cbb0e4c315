/*
 * Describes one print history record, mapped from snake_case JSON keys by Gson and sent between
 * Android components as a Parcelable. writeToParcel lays out an optional record id, eighteen
 * non-null strings with an Int between them, two nullable strings, a Boolean and two more nullable
 * strings. createFromParcel must read them back in exactly that sequence. Each non-null string is
 * read with !!, so a null in any of those slots throws instead of building the object.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents a print history record
 */
class PrintHistoryDetails(
        @field:SerializedName("id")
        val recordId: Int?,
        @field:SerializedName("history_id")
        val historyId: String,
        @field:SerializedName("item_name")
        val itemName: String,
        @field:SerializedName("prepped_message")
        val preppedMessage: String,
        @field:SerializedName("prepped_date")
        val preppedDate: String,
        @field:SerializedName("prepped_time")
        val preppedTime: String,
        @field:SerializedName("discard_message")
        val discardMessage: String,
        @field:SerializedName("discard_date")
        val discardDate: String,
        @field:SerializedName("discard_time")
        val discardTime: String,
        @field:SerializedName("user_name")
        val userName: String,
        @field:SerializedName("print_count")
        val printCount: Int,
        @field:SerializedName("print_layout_name")
        val printLayoutName: String,
        @field:SerializedName("manager_name")
        val managerName: String,
        @field:SerializedName("print_layout_type")
        val printLayoutType: String,
        @field:SerializedName("printed_label_name")
        val printedLabelName: String,
        @field:SerializedName("printed_dpi")
        val printedDpi: String,
        @field:SerializedName("item_id")
        val itemId: String,
        @field:SerializedName("print_type")
        val printType: String,
        @field:SerializedName("printer_usb_bt")
        val printerUsbBt: String,
        @field:SerializedName("printer_serial_number")
        val printerSerialNumber: String,
        @field:SerializedName("batch_name")
        val batchName: String?,
        @field:SerializedName("menuPilot_printer_id")
        val menuPilotPrinterId: String?,
        @field:SerializedName("history_is_synced")
        val historySynced: Boolean,
        @field:SerializedName("printedDateTimeMillis")
        val printedDateTimeMillis: String?,
        @field:SerializedName("printUUIdTimeStamp")
        val printUuidTimeStamp: String?
) : Parcelable {

    // With recordId 42 the parcel starts 1, 42, historyId. With recordId null it starts 0,
    // historyId. The reader must check the flag before deciding whether a second Int belongs to
    // the id.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the optional record id follows
        if (recordId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recordId)
        }
        parcel.writeString(historyId)
        parcel.writeString(itemName)
        parcel.writeString(preppedMessage)
        parcel.writeString(preppedDate)
        parcel.writeString(preppedTime)
        parcel.writeString(discardMessage)
        parcel.writeString(discardDate)
        parcel.writeString(discardTime)
        parcel.writeString(userName)
        // printCount is an Int sitting between the userName and printLayoutName strings. Moving
        // this write without moving the matching readInt shifts every later field.
        parcel.writeInt(printCount)
        parcel.writeString(printLayoutName)
        parcel.writeString(managerName)
        parcel.writeString(printLayoutType)
        parcel.writeString(printedLabelName)
        parcel.writeString(printedDpi)
        parcel.writeString(itemId)
        parcel.writeString(printType)
        parcel.writeString(printerUsbBt)
        parcel.writeString(printerSerialNumber)
        // batchName and menuPilotPrinterId are nullable, so writeString may store null here, and
        // the matching reads skip the !! used for the strings above.
        parcel.writeString(batchName)
        parcel.writeString(menuPilotPrinterId)
        // historySynced is stored as the Int 1 or 0, and the reader treats any nonzero value as
        // true. Both sides must keep this mapping together.
        parcel.writeInt(if (historySynced) 1 else 0)
        // printedDateTimeMillis is a nullable String, not a Long, so it travels through
        // writeString and readString like the other text fields.
        parcel.writeString(printedDateTimeMillis)
        parcel.writeString(printUuidTimeStamp)
    }

    // Returning 0 means the object holds no file descriptors, which is the only content flag
    // Parcelable defines.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintHistoryDetails> {
        override fun createFromParcel(parcel: Parcel): PrintHistoryDetails {
            // The first argument reads the presence flag and only then reads the id, consuming one
            // Int for a null id and two otherwise. The single readInt after the ninth string
            // restores printCount.
            return PrintHistoryDetails(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Gives Parcel an empty typed array of the requested size when it reads an array of these
         * records.
         */
        override fun newArray(size: Int): Array<PrintHistoryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
