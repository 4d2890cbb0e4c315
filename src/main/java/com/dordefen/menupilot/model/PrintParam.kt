/*
 * Holds one print-template parameter as four nullable strings: a variable, its display text, its
 * type and the value entered for it. It implements Parcelable so that these parameters can travel
 * between Android components. writeToParcel and the nested Creator depend on the same field order,
 * and CREATOR exposes that Creator statically.
 */
package com.dordefen.menupilot.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to null, so an empty constructor call yields a parameter with nothing
 * filled in.
 */
class PrintParam constructor(
    var variable: String? = null,
    var displayText: String? = null,
    var variableType: String? = null,
    var inputValue: String? = null
    ) : Parcelable {
    override fun toString(): String {
        return "PrintParam(variable=$variable, displayText=$displayText, variableType=$variableType, inputValue=$inputValue)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality compares all four strings, so two parameters that differ only in inputValue are
     * different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrintParam) return false

        if (variable != other.variable) return false
        if (displayText != other.displayText) return false
        if (variableType != other.variableType) return false
        if (inputValue != other.inputValue) return false

        return true
    }

    /**
     * The same 31-multiplier scheme applies, with null adding 0. A parameter whose only set field
     * is inputValue therefore hashes to that string's own hash.
     */
    override fun hashCode(): Int {
        var result = variable?.hashCode() ?: 0
        result = 31 * result + (displayText?.hashCode() ?: 0)
        result = 31 * result + (variableType?.hashCode() ?: 0)
        result = 31 * result + (inputValue?.hashCode() ?: 0)
        return result
    }

    /**
     * The write order is variable, displayText, variableType and inputValue. createFromParcel
     * passes its reads positionally into the constructor in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(variable)
        out.writeString(displayText)
        out.writeString(variableType)
        out.writeString(inputValue)
    }

    class Creator : Parcelable.Creator<PrintParam> {
        override fun createFromParcel(parcel: Parcel): PrintParam {
            // Null strings survive the round trip, because readString returns null where a null
            // was written.
            return PrintParam(parcel.readString(),parcel.readString(),
                parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PrintParam?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The platform finds this static field by name to rebuild PrintParam instances and arrays from
     * a parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintParam> = Creator()
    }
}
