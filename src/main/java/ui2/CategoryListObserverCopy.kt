/*
 * Observer that passes every changed value, cast to an ArrayList of category mappings, with its
 * name to showSearchResults; elements go unchecked.
 */
package ui2

import androidx.lifecycle.Observer
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.ui.item.ItemHomeFragment

class CategoryListObserverCopy(
    val fragment: ItemHomeFragment,
    val name: String) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val cats = t as List<*>?

        fragment.showSearchResults(cats as ArrayList<ItemCategoryColorMapping>, name)
    }


}
