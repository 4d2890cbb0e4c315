/*
 * Holds a favourite flag for one item, mapped from JSON by Gson and passed as a Parcelable; ID is
 * required while ItemId and isFavourite are optional. The nullable Boolean is stored as up to two
 * ints, so null, true and false all survive a round trip.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FavouriteItem(
        @SerializedName("ID")
        val ID: String,
        @SerializedName("ItemId")
        val ItemId: String?,
        @SerializedName("isFavourite")
        val isFavourite: Boolean?
) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(ID)
                parcel.writeString(ItemId)
                // a leading 0 marks null, a leading 1 is followed by the value
                if (isFavourite == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // So null is [0], true is [1, 1] and false is [1, 0]. createFromParcel
                        // reads the marker first and, if it is nonzero, treats any nonzero second
                        // int as true.
                        parcel.writeInt(if (isFavourite) 1 else 0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<FavouriteItem> {
                override fun createFromParcel(parcel: Parcel): FavouriteItem {
                        return FavouriteItem(
                                parcel.readString()!!,
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<FavouriteItem?> {
                        return arrayOfNulls(size)
                }
        }

}
