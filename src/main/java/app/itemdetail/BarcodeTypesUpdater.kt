/*
 * Installs a fetched list of barcode types into the modify fragment, putting a placeholder entry
 * first and replacing the fragment's list and name buffer. The selection starts at index 0, which
 * is the placeholder, and moves to the entry whose id matches itemVersion parsed as an Int. It
 * then writes that selection into the barcode type view and asks the fragment to refresh the
 * barcode field.
 */
package app.itemdetail

import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment
import kotlin.jvm.internal.Ref

internal class BarcodeTypesUpdater(
    private val barcodeTypes: Ref.ObjectRef<ArrayList<BarcodeTypes>?>,
    private val fragment: ItemDetailModifyFragment
) : Runnable {

    override fun run() {
        barcodeTypes.element?.apply {
            fragment.barcodeTypes.clear()
            add(0, BarcodeTypes(0, fragment.barcodeTypeSelectMessage))
            fragment.barcodeTypes = this
            fragment.barcodeTypeBuffer.clear()
            if (size > 0) {
                fragment.selectedBarcodeType = this[0].name
            }
            for (i in 0 until size) {
                if (fragment.itemVersion?.isNotEmpty() == true && !fragment.itemVersion!!.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {
                    // toInt throws NumberFormatException for non-numeric text. For example,
                    // itemVersion "3" selects the entry with id 3, while "null" or an empty value
                    // keeps the placeholder.
                    if (this[i].id?.equals(
                            fragment.itemVersion!!.toInt()
                        ) == true
                    ) {
                        fragment.selectedBarcodeType = this[i].name
                    }
                }
                this[i].name?.let { name ->
                    fragment.barcodeTypeBuffer.add(name)
                }
            }
            fragment.binding.tvBarcodeType.setText(fragment.selectedBarcodeType)
            fragment.binding.tvBarcodeType.tag = fragment.itemVersion
            fragment.updateBarcodeField()
        }
    }
}
