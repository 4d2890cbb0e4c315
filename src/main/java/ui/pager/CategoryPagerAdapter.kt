/*
 * Pages through categories in a ViewPager2, creating one ItemListFragment per category. Each
 * fragment gets the category, imageBaseUrl and isSubCategory=false as arguments. Callers fill both
 * fields, and the page count follows the size of categories.
 */
package ui.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.ui.item.ItemListFragment

class CategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    @JvmField val categories = ArrayList<Category>()
    @JvmField var imageBaseUrl = ""

    fun getIconFileName(position: Int): String {
        val id = categories[position].id
        // For example, a category with id 7 gives "7.png".
        return String.format("%s.png", id)
    }

    override fun createFragment(position: Int): Fragment {
        val category = categories[position]
        // imageBaseUrl is read when the page is created, so later changes reach only pages created
        // afterwards.
        val baseUrl = imageBaseUrl
        return ItemListFragment().apply {
            val args = Bundle()
            args.putString("imageBaseUrl", baseUrl)
            args.putParcelable("category", category)
            args.putBoolean("isSubCategory", false)
            arguments = args
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
