/*
 * Holds one item row joined with its category name and color, offers name and imagePath as the
 * label title and subtitle, and can be passed through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must stay in step, because each side handles the fields in exactly the
 * order the other uses, so adding or moving a field means changing both. equals and hashCode cover
 * all eight fields, so two instances with the same values act as the same set member or map key.
 */
package com.dordefen.menupilot.data.model.queryModel

import android.os.Parcel
import android.os.Parcelable
import ui2.LabelProvider

class ItemCategoryColorMapping (
    val id:String,
    val name: String?,
    val imagePath:String?,
    val categoryId:String?,
    val isDeleted:Boolean?,
    val isLocationPermissionRemoved:Int,
    val categoryName:String?,
    val color:String?
):LabelProvider(),Parcelable {

    /**
     * Folds in each field as 31 * result + its hash, in the same order equals compares them; a
     * null field adds 0, and isLocationPermissionRemoved adds its own int value.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (isDeleted?.hashCode() ?: 0)
        result = 31 * result + isLocationPermissionRemoved
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemCategoryColorMapping) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (imagePath != other.imagePath) return false
        if (categoryId != other.categoryId) return false
        if (isDeleted != other.isDeleted) return false
        if (isLocationPermissionRemoved != other.isLocationPermissionRemoved) return false
        if (categoryName != other.categoryName) return false
        if (color != other.color) return false

        return true
    }

    override fun toString(): String {
        return "ItemCategoryColorMapping(id=$id, name=$name, imagePath=$imagePath, categoryId=$categoryId, isDeleted=$isDeleted, isLocationPermissionRemoved=$isLocationPermissionRemoved, categoryName=$categoryName, color=$color)"
    }

    /**
     * name must be non-null whenever title is read, since the !! throws NullPointerException
     * otherwise.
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

    override fun writeToParcel(dest: Parcel, flags : Int) {
        dest.apply {
            writeString(id)
            writeString(name)
            writeString(imagePath)
            writeString(categoryId)
            // A null flag is written as 0; otherwise 1 followed by the value
            if (isDeleted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isDeleted) 1 else 0)
            }
            writeInt(isLocationPermissionRemoved)
            writeString(categoryName)
            writeString(color)
        }
    }

    companion object CREATOR : Parcelable.Creator<ItemCategoryColorMapping>{
        /**
         * Kotlin evaluates the arguments left to right, so the reads line up with the write order;
         * the isDeleted expression uses one int for null (0) and two for a value, e.g. 1 then 0
         * gives false.
         */
        override fun createFromParcel(parcel: Parcel) = ItemCategoryColorMapping(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int) : Array<ItemCategoryColorMapping?> {
            return arrayOfNulls(size)
        }
    }
}
