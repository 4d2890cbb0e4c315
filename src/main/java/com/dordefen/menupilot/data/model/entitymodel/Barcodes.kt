/*
 * Holds one barcode record that Gson fills from JSON keys matching each property name, and that
 * Android components can pass around as a Parcelable. writeToParcel writes the eight strings in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order. The
 * constructor and both methods therefore have to change together.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Barcodes(
        @SerializedName("BarcodeId")
        val BarcodeId: String,
        @SerializedName("BarcodeType")
        val BarcodeType: String?,
        @SerializedName("ZplForSmall")
        val ZplForSmall: String?,
        @SerializedName("ZplForExtraSmall")
        val ZplForExtraSmall: String?,
        @SerializedName("ZplForMedium")
        val ZplForMedium: String?,
        @SerializedName("ZplForLarge")
        val ZplForLarge: String?,
        @SerializedName("ZplDefault")
        val ZplDefault: String?,
        @SerializedName("Name")
        val Name: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BarcodeId)
        parcel.writeString(BarcodeType)
        parcel.writeString(ZplForSmall)
        parcel.writeString(ZplForExtraSmall)
        parcel.writeString(ZplForMedium)
        parcel.writeString(ZplForLarge)
        parcel.writeString(ZplDefault)
        parcel.writeString(Name)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Barcodes> {
        override fun createFromParcel(parcel: Parcel): Barcodes {
            // Reads positionally: the first string becomes BarcodeId and must be non-null or the
            // `!!` throws; the other seven may come back null.
            return Barcodes(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Barcodes?> {
            return arrayOfNulls(size)
        }
    }
}
