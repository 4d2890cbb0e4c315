/*
 * Carries a user's credentials, names and login flags between Android components as a Parcelable.
 * The Creator must read the fields in exactly the order writeToParcel writes them.
 */
package com.dordefen.menupilot.model

import android.os.Parcel
import android.os.Parcelable

data class UserProfile(
    val username: String,
    val email: String,
    val password: String,
    var firstName: String,
    var lastName: String,
    var isFreshUser: Boolean,
    var isLoggedOut: Boolean,
) : Parcelable {
    /** Set when the database was wiped for a repair; the next login runs the repair sync. */
    var isRepair: Boolean = false

    override fun describeContents() = 0

    /**
     * isRepair is not written, so a copy rebuilt from a parcel always has it set to false. Because
     * it is declared in the class body, it is also left out of the data class's equals, hashCode
     * and copy.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(username)
        writeString(email)
        writeString(password)
        writeString(firstName)
        writeString(lastName)
        // Booleans are written as 1 or 0, and any nonzero value is read back as true.
        writeInt(if (isFreshUser) 1 else 0)
        writeInt(if (isLoggedOut) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel) = UserProfile(
            username = parcel.readString()!!,
            email = parcel.readString()!!,
            password = parcel.readString()!!,
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            isFreshUser = parcel.readInt() != 0,
            isLoggedOut = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }
}
