package com.dordefen.menupilot.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Verification(
    @SerializedName("IS_UNIQUE")
    var isUnique: Boolean? = null,
    @SerializedName("ISValidPIN")
    var isValidPin: Boolean? = null,
) : Parcelable {
    /**
     * Creates Verification instance from a parcel.
     * Nullable booleans are stored as a presence flag followed by the value.
     * @param parcel A parcel from which this verification should be read.
     */
    private constructor(parcel: Parcel) : this(
        isUnique = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isValidPin = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun describeContents() = 0

    /**
     * Each nullable Boolean is a presence flag then 1 or 0. Null writes 0, false writes 1, 0, and
     * true writes 1, 1, in the order the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Copying the var properties into locals lets them smart-cast from Boolean? to Boolean,
        // which a var property cannot do.
        val unique = isUnique
        if (unique == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (unique) 1 else 0)
        }
        val validPin = isValidPin
        if (validPin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (validPin) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Verification> {
        override fun createFromParcel(parcel: Parcel) = Verification(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Verification>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Verification> = Creator()
    }
}
