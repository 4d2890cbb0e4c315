/*
 * Reacts to LiveData emissions for one of two fragments, chosen by the type given at construction.
 * Type 0 expects a List of BarcodeTypes and rebuilds the AddItemDialogFragment's barcode choices
 * with a prompt entry first, then selects that prompt and refreshes the name field. Any other type
 * passes a UserConfiguration to ItemDetailFragment.
 */
package app.ui.listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import java.util.ArrayList

class LiveDataObserver(val target: Fragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
                // These casts depend on the type matching the fragment and the value; for example,
                // a type 0 observer on another fragment or with a non-list value throws
                // ClassCastException.
                val fragment = target as AddItemDialogFragment

                val list = ArrayList(value as List<BarcodeTypes>)
                fragment.barcodeTypes.clear()
                val first = BarcodeTypes(0, fragment.selectBarcodeTypeMessage)
                // The prompt entry is inserted into a copy of the emitted list, so list[0] below is
                // the prompt.
                list.add(
                    0,
                    first
                )
                fragment.barcodeTypes = list
                fragment.itemList.clear()
                // The prompt's name, selectBarcodeTypeMessage, becomes the selection and is
                // written into barcodeTypeEdit below.
                fragment.selectedBarcodeType = list[0].name
                // Null names are skipped, so itemList indices may not line up with
                // barcodeTypes.
                for (i in list.indices) {
                    val name = list[i].name
                    if (name != null) {
                        fragment.itemList.add(name)
                    }
                }

                fragment.binding.barcodeTypeEdit.setText(fragment.selectedBarcodeType)
                fragment.binding.barcodeTypeEdit.tag = null
                // Runs last, after the list, the selection and the edit text have all been
                // updated.
                fragment.refreshNameField()

            }
            else -> (target as ItemDetailFragment).onUserConfigurationChanged(value as UserConfiguration)

        }
    }

}
