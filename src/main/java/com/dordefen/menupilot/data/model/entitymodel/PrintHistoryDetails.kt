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
        val history_id: String,
        @field:FieldName("item_name")
        val item_name: String,
        @field:FieldName("prepped_message")
        val prepped_message: String,
        @field:FieldName("prepped_date")
        val prepped_date: String,
        @field:FieldName("prepped_time")
        val prepped_time: String,
        @field:FieldName("discard_message")
        val discard_message: String,
        @field:FieldName("discard_date")
        val discard_date: String,
        @field:FieldName("discard_time")
        val discard_time: String,
        @field:FieldName("user_name")
        val user_name: String,
        @field:FieldName("print_count")
        val printCount: Int,
        @field:FieldName("print_layout_name")
        val print_layout_name: String,
        @field:FieldName("manager_name")
        val manager_name: String,
        @field:FieldName("print_layout_type")
        val print_layout_type: String,
        @field:FieldName("printed_label_name")
        val printed_label_name: String,
        @field:FieldName("printed_dpi")
        val printed_dpi: String,
        @field:FieldName("item_id")
        val item_id: String,
        @field:FieldName("print_type")
        val print_type: String,
        @field:FieldName("printer_usb_bt")
        val printer_usb_bt: String,
        @field:FieldName("printer_serial_number")
        val printer_serial_number: String,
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
        parcel.writeString(history_id)
        parcel.writeString(item_name)
        parcel.writeString(prepped_message)
        parcel.writeString(prepped_date)
        parcel.writeString(prepped_time)
        parcel.writeString(discard_message)
        parcel.writeString(discard_date)
        parcel.writeString(discard_time)
        parcel.writeString(user_name)
        // printCount is an Int sitting between the user_name and print_layout_name strings. Moving
        // this write without moving the matching readInt shifts every later field.
        parcel.writeInt(printCount)
        parcel.writeString(print_layout_name)
        parcel.writeString(manager_name)
        parcel.writeString(print_layout_type)
        parcel.writeString(printed_label_name)
        parcel.writeString(printed_dpi)
        parcel.writeString(item_id)
        parcel.writeString(print_type)
        parcel.writeString(printer_usb_bt)
        parcel.writeString(printer_serial_number)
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
