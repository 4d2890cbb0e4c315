/*
 * Carries a named print batch between Android components as a Parcelable: ten metadata strings
 * plus its BatchItem entries. writeToParcel flattens the strings, then writes an item count, then
 * the items. CREATOR rebuilds an instance by reading the same values in the same order. Each
 * item's own parceling is handed to BatchItem.
 */
package com.dordefen.menupilot.model

import android.os.Parcel
import android.os.Parcelable
import com.dordefen.menupilot.data.model.entitymodel.BatchItem
import java.util.ArrayList

data class BatchItemList(
    var topicName: String,
    @JvmField var batchId: String,
    var batchName: String,
    var batchPrintDate: String,
    val batchIsDeleted: String,
    @JvmField var batchIsLocallyAdded: String,
    val batchLocationPermission: String,
    var batchPrintType: String,
    val appLanguageId: String,
    val userId: String,
    @JvmField var batchItemList: List<BatchItem>
) : Parcelable {

    /**
     * Returns 0, flagging no special objects such as file descriptors in the parcelled form.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, because a Parcel
     * carries no field names. Reordering either side shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(topicName)
        out.writeString(batchId)
        out.writeString(batchName)
        out.writeString(batchPrintDate)
        out.writeString(batchIsDeleted)
        out.writeString(batchIsLocallyAdded)
        out.writeString(batchLocationPermission)
        out.writeString(batchPrintType)
        out.writeString(appLanguageId)
        out.writeString(userId)


        // The size prefix tells the reader how many items follow: a 3-item list writes 3 and then
        // three items, an empty list writes just 0.
        out.writeInt(batchItemList.size)

        for (batchItemItem in batchItemList) {
            batchItemItem.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BatchItemList> {
        override fun createFromParcel(source: Parcel): BatchItemList {
            // Every field is written as a non-null String, so !! holds for parcels built by
            // writeToParcel. A parcel holding a null at any of these positions throws here.
            val topicName = source.readString()!!
            val batchId = source.readString()!!
            val batchName = source.readString()!!
            val batchPrintDate = source.readString()!!
            val batchIsDeleted = source.readString()!!
            val batchIsLocallyAdded = source.readString()!!
            val batchLocationPermission = source.readString()!!
            val batchPrintType = source.readString()!!
            val appLanguageId =source.readString()!!
            val userId =source.readString()!!


            val size = source.readInt()
            val batchItemList = ArrayList<BatchItem>(size)

            for (n in 0 until size) {
                // Each item is read through BatchItem's own CREATOR, which must consume exactly
                // what its writeToParcel wrote so the next item starts at the right place.
                batchItemList.add(BatchItem.CREATOR.createFromParcel(source))
            }


            return BatchItemList(
                topicName,
                batchId,
                batchName,
                batchPrintDate,
                batchIsDeleted,
                batchIsLocallyAdded,
                batchLocationPermission,
                batchPrintType,
                appLanguageId,
                userId,
                batchItemList
            )
        }

        override fun newArray(size: Int): Array<BatchItemList?> {
            return arrayOfNulls(size)
        }
    }
}
