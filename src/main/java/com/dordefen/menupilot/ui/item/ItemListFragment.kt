/*
 * Shows one category's items in a grid and handles taps that open an item, drill into a sub
 * category or toggle a favourite. onCreate reads the category and image base URL from the
 * arguments. onCreateView uses them to set up the title and back arrow, and onViewCreated builds
 * the adapter before observeViewModels connects ItemListViewModel's LiveData to it and starts the
 * load. Item taps may first go through UserInitialDialogFragment, whose listener continues to
 * openItemDetail with selectedItem. The grid's column count follows SharedDataViewModel.tileSize.
 */
package com.dordefen.menupilot.ui.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.dordefen.MPUtils
import com.dordefen.TILE_SIZE
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.batch.BatchPrintFragment
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.FavouriteItem
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping
import com.dordefen.menupilot.databinding.FragmentItemListBinding
import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui2.LabelProvider
import app.core.PrefsStore

@AndroidEntryPoint
class ItemListFragment: Hilt_ItemListFragment(), ItemListAdapter.ItemActionListener {

    /**
     * Created in onViewCreated, so the observers and onFavouriteClick can use it only after that
     * point.
     */
    lateinit var adapter: ItemListAdapter
    private var category: Category? = null
    private var imageBaseUrl: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which is why observers reach the views
     * through safe calls.
     */
    var binding: FragmentItemListBinding? = null

    @Inject
    lateinit var sharedPref: PrefsStore

    /**
     * Holds the item the initials dialog was opened for, so dialogListener can open it once a name
     * is saved.
     */
    lateinit var selectedItem: LabelProvider

    private val itemListViewModel: ItemListViewModel by viewModels()

    private val sharedDataViewModel: SharedDataViewModel by activityViewModels()

    /**
     * Assigned only when the initials dialog is shown, and both listener callbacks dismiss it.
     */
    lateinit var dialogFragment: UserInitialDialogFragment

    // goes back when the arrow or the title of a sub category is tapped
    private val navClickListener = View.OnClickListener {
        findNavController().navigateUp()
    }

     /**
      * The page tag "item_to_detail" is the one passed in onItemClick, and only that tag continues
      * to the item detail screen.
      */
     private val dialogListener = object: UserInitialDialogFragment.Listener {
        override fun onNameSaved(page: String){
            dialogFragment.dismiss()
            //redirect to item detail
            if(page == "item_to_detail" ) {
                openItemDetail(selectedItem)
            }
        }
        override fun onNameChanged(name: String?){
            dialogFragment.dismiss()

        }
    }
    /**
     * Either value stays null if its key is absent, but onViewCreated requires imageBaseUrl to be
     * non-null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            imageBaseUrl = arguments?.getString("imageBaseUrl")
            category = arguments?.getParcelable("category")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentItemListBinding.inflate(inflater, container, false)

        if(arguments != null) {
            // getBoolean returns false when the key is missing, so a top-level list hides the
            // title and arrow. Any call that passes arguments must include a category.
            val isSubCategory = requireArguments().getBoolean(IS_SUB_CATEGORY)
            binding?.let {
                it.tvTitle.visibility = if(isSubCategory ) View.VISIBLE else  View.GONE
                it.ivLeftArrow.visibility = if(!isSubCategory) View.GONE else View.VISIBLE
                it.tvTitle.text = category!!.title
                if(isSubCategory && activity != null) {
                    (activity as MainActivity).updateToolbarIcons(BatchPrintFragment::class.simpleName!!);
                }
            }
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            // Starts from the current tile size, or REGULAR when none is set yet. The observer
            // below changes the span count later.
            it.itemRecycler.layoutManager = GridLayoutManager(context, sharedDataViewModel.tileSize.value?.columns ?: TILE_SIZE.REGULAR.columns)
            adapter = ItemListAdapter(imageBaseUrl!!, category?.color, this@ItemListFragment, false, category?.groupCategory ?: false)
            it.itemRecycler.adapter = adapter

            sharedDataViewModel.tileSize.observe(viewLifecycleOwner) { tileSize ->
                (binding?.itemRecycler?.layoutManager as? GridLayoutManager)?.spanCount =
                    tileSize?.columns ?: TILE_SIZE.REGULAR.columns
            }


            //handling back button from bottom
            if(arguments != null) {
                val isSubCategory = requireArguments().getBoolean(IS_SUB_CATEGORY)
                if(isSubCategory) {
                    val navIcon = binding!!.ivLeftArrow
                    navIcon.setOnClickListener(navClickListener)
                    binding!!.tvTitle.setOnClickListener(navClickListener)
                }
            }
        }


        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * The home fragment is refreshed on every tap, before the tap is routed.
     */
    override fun onItemClick(item: LabelProvider) {
        activity?.let {
            (it as MainActivity).refreshHomeFragment()
        }
        if (item is QMItemWithFavouriteMapping) {
           // The initials dialog appears only when the "User Initial" setting and KEY_REQUIRE_ID
           // are both true and the stored initials are empty or expired. For example, with both
           // flags on and unexpired initials "AB", the tap goes straight to the detail screen.
           if(sharedDataViewModel.visibilitySettingsMap["User Initial"] == true
                   && sharedPref.getBooleanValue("KEY_REQUIRE_ID", false)) {
               if(sharedPref.getString("user_initial_name", "").isEmpty()
                   || MPUtils.isUserInitialsExpired(sharedPref)){
                   dialogFragment = UserInitialDialogFragment(dialogListener, "item_to_detail")
                   val ft = childFragmentManager.beginTransaction()
                   // Any existing "dialog" fragment is removed in the same transaction so only one
                   // dialog is showing, and the back stack entry lets Back close it.
                   childFragmentManager.findFragmentByTag("dialog")?.let { ft.remove(it) }
                   ft.addToBackStack(null)
                   dialogFragment.show(ft, "dialog")
                   selectedItem = item
               } else openItemDetail(item)
           } else openItemDetail(item)

        } else {
            if (activity != null) {
                // Any entry that is not an item is treated as a category and opens this same
                // destination in sub-category mode, reusing the image base URL.
                val bundle = bundleOf(
                    IS_SUB_CATEGORY to true,
                    "category" to item,
                    "imageBaseUrl" to imageBaseUrl!!
                )
                findNavController().navigate(
                    R.id.itemListFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Favourites are toggled only for items, and only when the favourite option is enabled in
     * preferences.
     */
    override fun onFavouriteClick(item: LabelProvider, position: Int) {
        if (item is QMItemWithFavouriteMapping) {
            val itemId = item.id
            if (sharedPref.isFavouriteItem()) {
                if(item.isFavourite) {
                    itemListViewModel.deleteFavouriteForItem(item.id)
                    makeStatusToast(item.name + " - " + sharedDataViewModel.getLocalisedString("removed_fav", getString(R.string.removed_fav)), requireActivity(), true)
                } else {
                    val fav = FavouriteItem(item.id, item.id, true)
                    itemListViewModel.insertFavouriteItemTable(fav)
                    makeStatusToast(item.name + " - " + sharedDataViewModel.getLocalisedString("added_fav", getString(R.string.added_fav)), requireActivity(), true)

                }
                // The card's heart shows the new state when its row is redrawn.
                item.isFavourite = !item.isFavourite
                itemListViewModel.getFavorite(itemId)
                // Old observers are removed first so that repeated taps do not stack up redraws.
                // Each emission then rebinds only the tapped row.
                itemListViewModel.favourite.removeObservers(viewLifecycleOwner)
                itemListViewModel.favourite.observe(viewLifecycleOwner) {
                    adapter.notifyItemChanged(position)
                }
            } else {
                makeStatusToast(sharedDataViewModel.getLocalisedString("fav_option_msg", getString(R.string.fav_option_msg)), requireActivity(), false)
            }
        }
    }

    /**
     * Called from onViewCreated after the adapter exists. A new list replaces the adapter's data,
     * and a visibility change rebinds every row.
     */
    internal fun observeViewModels() {
        itemListViewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        itemListViewModel.visibility.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        sharedPref.isFavouriteItem()
        // Nothing is loaded without a category. The sort order defaults to ascending when none has
        // been chosen.
        category?.let {
            itemListViewModel.fetchItemList(
                it, sharedDataViewModel.sortAscending.value ?: true)
        }
    }

    /**
     * Only itemId is passed on. The navigation action depends on whether the current category has
     * sub categories, and input that is not an item is ignored.
     */
    fun openItemDetail(item: LabelProvider) {
        if (activity != null && item is QMItemWithFavouriteMapping) {
            val bundle = bundleOf(
                "itemId" to  item.id
            )

            if(category!!.hasSubCategories()) {
                findNavController().navigate(
                    R.id.subCatItemList_to_itemDetails,
                    bundle
                )
            } else {
                findNavController().navigate(
                    R.id.itemGrid_to_itemDetails,
                    bundle
                )
            }
        }
    }

    companion object {
        /**
         * The same key is written when navigating to a sub category and read in onCreateView and
         * onViewCreated.
         */
        const val IS_SUB_CATEGORY = "isSubCategory"
    }

}
