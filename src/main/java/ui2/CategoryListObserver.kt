/*
 * Forwards each observed list, with the stored name, to the fragment's showSearchResults; the
 * ArrayList cast does not check element types.
 */
package ui2

import androidx.lifecycle.Observer
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.ui.item.ItemHomeFragment

class CategoryListObserver(
    val fragment: ItemHomeFragment,
    val name: String) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val cats = t as List<*>?

        fragment.showSearchResults(cats as ArrayList<ItemCategoryColorMapping>, name)
    }


}
