/*
 * Holds a place's city, state, pin code, country and coordinates as nullable strings, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the nested Creator must
 * handle the six fields in the same order, and CREATOR exposes that Creator as the static field
 * the platform reads.
 */
package com.dordefen.menupilot.model

import android.os.Parcel
import android.os.Parcelable

class LocationAddress constructor(
    @JvmField var city: String? = null,
    @JvmField var state: String? = null,
    @JvmField var pinCode: String? = null,
    @JvmField var country: String? = null,
    var latitude: String? = null,
    var longitude: String? = null
) : Parcelable {
    override fun toString(): String {
        return "LocationAddress(city=$city, state=$state, pinCode=$pinCode, country=$country, latitude=$latitude, longitude=$longitude)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two addresses are equal only when all six fields match, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationAddress) return false

        if (city != other.city) return false
        if (state != other.state) return false
        if (pinCode != other.pinCode) return false
        if (country != other.country) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    /**
     * A null field adds 0, so an address with every field null hashes to 0. One with only
     * longitude set hashes to longitude's own hash, since no later multiply follows it.
     */
    override fun hashCode(): Int {
        var result = city?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (pinCode?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back positionally,
     * so reordering either side swaps values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(state)
        out.writeString(pinCode)
        out.writeString(country)
        out.writeString(latitude)
        out.writeString(longitude)
    }

    class Creator : Parcelable.Creator<LocationAddress> {
        override fun createFromParcel(parcel: Parcel): LocationAddress {
            return LocationAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The array starts with every slot null, which the platform fills as it reads each
         * element.
         */
        override fun newArray(size: Int): Array<LocationAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationAddress> = Creator()
    }

}
