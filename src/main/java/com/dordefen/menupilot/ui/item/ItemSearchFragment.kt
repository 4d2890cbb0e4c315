/*
 * Shows item search results in a grid and opens item details when a result is tapped, first asking
 * for user initials if settings require them. onCreateView builds the binding by hand.
 * onViewCreated sets the column count and creates the adapter in item-colour mode. It also runs a
 * search passed in the arguments, guarded by a companion flag that all instances share. onResume
 * repeats the toolbar search when a preference says the user came back from item details. Both
 * paths observe getItemCategoryColorMappings and pass the result to showResults.
 */
package com.dordefen.menupilot.ui.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dordefen.MPUtils
import com.dordefen.TILE_SIZE
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment
import com.dordefen.setInputText
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NoDataBinding
import app.databinding.RecyclerLayoutBinding
import ui2.LabelProvider
import app.core.PrefsStore
import javax.inject.Inject

@AndroidEntryPoint
class ItemSearchFragment : Hilt_ItemSearchFragment(), ItemListAdapter.ItemActionListener {
    /**
     * Assigned in onViewCreated. Calling showResults before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemListAdapter: ItemListAdapter
    private var imageBaseUrl: String? = null
    /**
     * Exists only between onCreateView and onDestroyView. Every binding!! access relies on being
     * inside that window.
     */
    private var binding: RecyclerLayoutBinding? = null
    /**
     * Scoped to the activity, so fragments under the same activity share it.
     */
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    /**
     * Set when the initials dialog opens and read in onNameSaved to know which item to open.
     */
    private lateinit var selectedItem: ItemCategoryColorMapping
    private lateinit var dialogFragment: UserInitialDialogFragment

    @Inject
    lateinit var sharedPref: PrefsStore

    /**
     * Both callbacks dismiss the dialog. Only a save with the "item_to_detail" page, the tag given
     * in onItemClick, goes on to navigate.
     */
    private val dialogListener = object : UserInitialDialogFragment.Listener {
        override fun onNameChanged(name: String?) {
            dialogFragment.dismiss()
        }

        override fun onNameSaved(page: String) {
            dialogFragment.dismiss()

            if (page == "item_to_detail") {
                val bundle = bundleOf("itemId" to selectedItem.id)
                findNavController().navigate(R.id.itemGrid_to_itemDetails, bundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val clear =
            sharedPref.sharedPrefs.getBoolean("key_is_search_from_itemdetail", false)
        if (clear) {
            activity?.let { a ->
                val toolbarText = (a as MainActivity).binding.layToolbar.editSearch.text.toString()
                // Clears the flag before querying, so later resumes do not repeat the search.
                sharedPref.saveSearchFromItemDetail(false)
                // Needs at least three characters: "ab" is skipped, while "abc" is queried.
                if (toolbarText.length >= 3) {
                    sharedViewModel.getItemCategoryColorMappings(toolbarText)
                        .observe(viewLifecycleOwner) { showResults(it) }
                }
            }

        }
    }


    companion object {
        /**
         * Lives on the class, not the instance, so it survives view and fragment recreation. This
         * class only ever sets it to true.
         */
        var isSearchHandled: Boolean = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            (it as MainActivity).updateToolbarIcons(ItemSearchFragment::class.simpleName!!)
        }
        val args = arguments
        // A null tile size falls back to the regular column count.
        val size = sharedViewModel.tileSize.value
        binding!!.recyclerView.layoutManager =
            GridLayoutManager(
                requireContext(),
                size?.columns ?: TILE_SIZE.REGULAR.columns
            )

        // The argument value wins. The stored "itemImageBaseUrl" is used only when the argument is
        // absent.
        imageBaseUrl = args?.getString("imageBaseUrl")
        if (imageBaseUrl == null) {
            imageBaseUrl =
                sharedPref.getString("itemImageBaseUrl", "")
        }
        // A null defaultColor makes swatches transparent. useItemColor true means every result
        // must be an ItemCategoryColorMapping and the heart button stays hidden.
        itemListAdapter = ItemListAdapter(
            imageBaseUrl!!,
            null,
            mListener = this@ItemSearchFragment,
            useItemColor = true,
            hideFavouriteButton = false
        )
        binding!!.recyclerView.adapter = itemListAdapter
        if (!isSearchHandled) {
            val search = args?.getString("bundleSearch")
            if (!search.isNullOrEmpty()) {
                isSearchHandled = true
                // Trims before use: " pasta " becomes "pasta", which is five characters long and
                // so is queried. The trimmed text is shown in the toolbar even when it is too
                // short to search.
                val query = search.trim()
                activity?.let {
                    setInputText(it, query)
                    (it as MainActivity).setSearchClearVisible(true)
                }
                if (query.length >= 3) {
                    sharedViewModel.getItemCategoryColorMappings(query)
                        .observe(viewLifecycleOwner) { showResults(it) }
                }
            } else {
                // With no search argument, the user sees a localized prompt. The string resource
                // is the fallback if no localized text exists.
                activity?.let {
                    (it as MainActivity).setSearchClearVisible(true)
                    val default = getString(R.string.please_enter_name_to_search)
                    makeStatusToast(
                        sharedViewModel.getLocalisedString(
                            "please_enter_name_to_search",
                            default
                        ), it, false
                    )
                }

            }
        }


    }

    /**
     * Initials are needed only when the "User Initial" setting is true and KEY_REQUIRE_ID is set.
     * In that case a stored, unexpired name leads straight to details, and otherwise the dialog
     * opens. In every path, only ItemCategoryColorMapping items navigate.
     */
    override fun onItemClick(item: LabelProvider) {
        MPUtils.instance.hideKeyboard(binding!!.recyclerView)
        if (sharedViewModel.visibilitySettingsMap["User Initial"] == true) {
            if (sharedPref.getBooleanValue("KEY_REQUIRE_ID", false)) {
                if (sharedPref.getString(
                        "user_initial_name",
                        ""
                    ).isNotEmpty() && !MPUtils.instance.isUserInitialsExpired(
                        sharedPref
                    )
                ) {
                    if (activity != null && item is ItemCategoryColorMapping) {
                        val bundle = bundleOf("itemId" to item.id)
                        findNavController().navigate(R.id.itemGrid_to_itemDetails, bundle)

                    }
                } else {
                    dialogFragment =
                        UserInitialDialogFragment(
                            dialogListener,
                            "item_to_detail"
                        )
                    // Removes any earlier "dialog" fragment first, so only one is shown.
                    // addToBackStack lets Back dismiss it.
                    val ft = childFragmentManager.beginTransaction()
                    childFragmentManager.findFragmentByTag("dialog")?.let { ft.remove(it) }
                    ft.addToBackStack(null)
                    dialogFragment.show(ft, "dialog")
                    // The item must be an ItemCategoryColorMapping here, or the cast throws. It is
                    // stored after show because the listener reads it only once the user saves.
                    selectedItem = item as ItemCategoryColorMapping
                }
            } else {
                if (item is ItemCategoryColorMapping) {
                    val bundle = bundleOf("itemId" to item.id)
                    findNavController().navigate(R.id.itemGrid_to_itemDetails, bundle)
                }
            }
        } else {
            if (item is ItemCategoryColorMapping) {
                val bundle = bundleOf("itemId" to item.id)
                findNavController().navigate(R.id.itemGrid_to_itemDetails, bundle)
            }
        }
    }

    /**
     * Left empty because this screen uses useItemColor true, and in that mode the adapter hides
     * the heart button.
     */
    override fun onFavouriteClick(
        item: LabelProvider,
        position: Int
    ) {
    }

    fun showResults(list: List<LabelProvider>?) {
        // A null or empty list clears the grid and shows the no-data layout with localized text.
        // Otherwise that layout is hidden and the list replaces the adapter's contents.
        if (!list.isNullOrEmpty()) {
            binding!!.contentBinding.layoutRoot.visibility = View.GONE
            itemListAdapter.clearItems()
            itemListAdapter.items.clear()
            itemListAdapter.items.addAll(list)
            itemListAdapter.notifyDataSetChanged()
        } else {
            itemListAdapter.clearItems()
            binding!!.contentBinding.layoutRoot.visibility = View.VISIBLE
            val default = getString(R.string.no_data_available)
            binding!!.contentBinding.noDataText.text =
                sharedViewModel.getLocalisedString("no_data_available", default)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the view binding by hand. A missing no_data_layout or recycler_search child
        // throws NullPointerException naming the resource. The root must be a ConstraintLayout, or
        // the cast throws.
        val rootView: View = inflater.inflate(R.layout.fragment_item_search, container, false)

        val layoutNoData = NoDataBinding.bind(
            ViewBindings.findChildViewById<View>(
                rootView,
                R.id.no_data_layout
            ) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.no_data_layout
                    )
                )
            )
        )
        val recyclerSearch = ViewBindings.findChildViewById<RecyclerView>(
            rootView,
            R.id.recycler_search
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(
                    R.id.recycler_search
                )
            )
        )
        binding = RecyclerLayoutBinding(
            rootView as ConstraintLayout,
            layoutNoData, recyclerSearch
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold its destroyed views. Any later
        // binding!! access will throw.
        binding = null
    }
}
