/*
 * Holds the same item-with-category row plus a favourite flag, serves as a label (name as title,
 * imagePath as subtitle) and can be passed through Android Parcels. isFavourite is the only
 * mutable property and is exposed as a plain Java field. Because equals and hashCode include it,
 * changing it on an instance already held in a HashSet, or used as a HashMap key, leaves that
 * entry filed under its old hash. The parcel write and read sides depend on an identical field
 * order.
 */
package com.dordefen.menupilot.data.model.queryModel

import android.os.Parcel
import android.os.Parcelable
import ui2.LabelProvider

class QMItemWithFavouriteMapping (
    val id:String,
    val name: String?,
    val imagePath:String?,
    @JvmField var isFavourite: Boolean,
    val categoryId:String?,
    val isDeleted:Boolean?,
    val isLocationPermissionRemoved:Int,
    val category:String?,
    val color:String?
):LabelProvider() , Parcelable{


    /**
     * Throws NullPointerException through !! if name is null.
     */
    override val title: String get() {
        return name!!
    }

    override val subtitle: String? get() {
        return imagePath
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        // isFavourite adds 1 or 0 directly rather than Boolean's hashCode, while isDeleted uses
        // Boolean's hashCode (1231 for true, 1237 for false).
        result = 31 * result + (if (isFavourite) 1 else 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (isDeleted?.hashCode() ?: 0)
        result = 31 * result + isLocationPermissionRemoved
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QMItemWithFavouriteMapping) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (imagePath != other.imagePath) return false
        if (isFavourite != other.isFavourite) return false
        if (categoryId != other.categoryId) return false
        if (isDeleted != other.isDeleted) return false
        if (isLocationPermissionRemoved != other.isLocationPermissionRemoved) return false
        if (category != other.category) return false
        if (color != other.color) return false
        return true
    }

    override fun toString(): String {
        return "QMItemWithFavouriteMapping(id=$id, name=$name, imagePath=$imagePath, isFavourite=$isFavourite, categoryId=$categoryId, isDeleted=$isDeleted, isLocationPermissionRemoved=$isLocationPermissionRemoved, category=$category, color=$color)"
    }


    override fun writeToParcel(dest: Parcel, flags : Int) {
        dest.apply {
            writeString(id)
            writeString(name)
            writeString(imagePath)
            // A non-null flag needs no presence marker, so it is written as a single int: 1 for
            // true and 0 for false.
            writeInt(if (isFavourite) 1 else 0)
            writeString(categoryId)
            // A null flag is written as 0; otherwise 1 followed by the value
            if (isDeleted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isDeleted) 1 else 0)
            }
            writeInt(isLocationPermissionRemoved)
            writeString(category)
            writeString(color)
        }
    }

    companion object CREATOR : Parcelable.Creator<QMItemWithFavouriteMapping>{
        /**
         * Reads in the write order: id, name, imagePath, the favourite int (any non-zero value is
         * true), categoryId, then isDeleted, which takes one int when null or two when present;
         * e.g. 1,1 gives true.
         */
        override fun createFromParcel(parcel: Parcel) =
            QMItemWithFavouriteMapping(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int) : Array<QMItemWithFavouriteMapping?> {
            return arrayOfNulls(size)
        }
    }
}
