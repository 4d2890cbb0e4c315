package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Represents a print history record
 */
class PrintHistoryDetails(
        @field:FieldName("id")
        val recordId: Int?,
        @field:FieldName("history_id")
        val historyId: String,
        @field:FieldName("item_name")
        val itemName: String,
        @field:FieldName("prepped_message")
        val preppedMessage: String,
        @field:FieldName("prepped_date")
        val preppedDate: String,
        @field:FieldName("prepped_time")
        val preppedTime: String,
        @field:FieldName("discard_message")
        val discardMessage: String,
        @field:FieldName("discard_date")
        val discardDate: String,
        @field:FieldName("discard_time")
        val discardTime: String,
        @field:FieldName("user_name")
        val userName: String,
        @field:FieldName("print_count")
        val printCount: Int,
        @field:FieldName("print_layout_name")
        val printLayoutName: String,
        @field:FieldName("manager_name")
        val managerName: String,
        @field:FieldName("print_layout_type")
        val printLayoutType: String,
        @field:FieldName("printed_label_name")
        val printedLabelName: String,
        @field:FieldName("printed_dpi")
        val printedDpi: String,
        @field:FieldName("item_id")
        val itemId: String,
        @field:FieldName("print_type")
        val printType: String,
        @field:FieldName("printer_usb_bt")
        val printerUsbBt: String,
        @field:FieldName("printer_serial_number")
        val printerSerialNumber: String,
        @field:FieldName("batch_name")
        val batchName: String?,
        @field:FieldName("menuPilot_printer_id")
        val menuPilotPrinterId: String?,
        @field:FieldName("history_is_synced")
        val historySynced: Boolean,
        @field:FieldName("printedDateTimeMillis")
        val printedDateTimeMillis: String?,
        @field:FieldName("printUUIdTimeStamp")
        val printUuidTimeStamp: String?
) : Parcelable {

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
        // batchName, menuPilotPrinterId, printedDateTimeMillis and printUuidTimeStamp are the only
        // nullable strings, so they are the only ones read back without !!.
        parcel.writeString(batchName)
        parcel.writeString(menuPilotPrinterId)
        // The boolean goes out as an int, 1 for true and 0 for false. The reader treats any
        // non-zero int as true.
        parcel.writeInt(if (historySynced) 1 else 0)
        parcel.writeString(printedDateTimeMillis)
        parcel.writeString(printUuidTimeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintHistoryDetails> {
        override fun createFromParcel(parcel: Parcel): PrintHistoryDetails {
            // Reads mirror writeToParcel exactly. The leading int decides whether a second int
            // holds recordId: id 7 is read as 1 then 7, while a null id is read as a single 0.
            // Every String written non-null is read back with !!, which throws if that slot holds
            // null.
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

        override fun newArray(size: Int): Array<PrintHistoryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
