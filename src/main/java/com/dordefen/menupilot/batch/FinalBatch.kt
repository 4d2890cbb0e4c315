/*
 * Holds one label entry of a batch (its HTML in name, layout, ids, ZPL text, print count and
 * selection flag) and makes it Parcelable by hand. writeToParcel and createFromParcel must handle
 * the fields in the same order. That order is name, layout, itemId, labelZPL, count, selected and
 * itemName. Adding or reordering a field means changing both methods together.
 */
package com.dordefen.menupilot.batch

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.dordefen.menupilot.data.model.entitymodel.Layout

class FinalBatch(
    val name: String,
    val layout: Layout,
    @JvmField val itemId: String,
    val labelZPL: String,
    var count: Int,
    var selected: Boolean,
    val itemName: String
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        layout.writeToParcel(out, flags)
        out.writeString(itemId)
        out.writeString(labelZPL)
        out.writeInt(count)
        // A Parcel has no plain boolean write here, so selected is stored as 1 or 0 and read back
        // as != 0.
        out.writeInt(if (selected) 1 else 0)
        out.writeString(itemName)
    }

    companion object CREATOR : Parcelable.Creator<FinalBatch> {
        override fun createFromParcel(parcel: Parcel): FinalBatch {
            // Each readString()!! throws if a null string was read. The Layout is rebuilt by its
            // own creator, which must read exactly what layout.writeToParcel wrote.
            return FinalBatch(
                parcel.readString()!!,
                parcelableCreator<Layout>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FinalBatch?> {
            return arrayOfNulls(size)
        }
    }

}
