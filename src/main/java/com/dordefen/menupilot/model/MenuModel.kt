/*
 * Describes one menu entry as an image number plus a title and a display title, and makes it a
 * Parcelable. equals and hashCode cover all three values. Creator rebuilds an instance by reading
 * the parcel in the order writeToParcel wrote it.
 */
package com.dordefen.menupilot.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A menu built with no arguments has imgMenu 1 and two empty titles.
 */
class MenuModel constructor(var imgMenu:Int = 1, var menuTitle:String = "",
                            var displayTitle:String = "") : Parcelable {
    /**
     * For the defaults, the hash starts at 1, becomes 31*1+0 = 31, then 31*31+0 = 961, because an
     * empty string hashes to 0.
     */
    override fun hashCode(): Int {
        var result = imgMenu
        result = 31 * result + menuTitle.hashCode()
        result = 31 * result + displayTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuModel(imgMenu=$imgMenu, menuTitle=$menuTitle, displayTitle=$displayTitle)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuModel) return false

        if (imgMenu != other.imgMenu) return false
        if (menuTitle != other.menuTitle) return false
        if (displayTitle != other.displayTitle) return false

        return true
    }

    /**
     * The int goes first, then the two titles, and readInt followed by two readString calls must
     * mirror this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imgMenu)
        out.writeString(menuTitle)
        out.writeString(displayTitle)
    }

    class Creator : Parcelable.Creator<MenuModel> {
        override fun createFromParcel(parcel: Parcel): MenuModel {
            // The !! turns a null string read from the parcel into a NullPointerException, because
            // both titles are non-null.
            return MenuModel(parcel.readInt(), parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MenuModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuModel> = Creator()
    }

}
