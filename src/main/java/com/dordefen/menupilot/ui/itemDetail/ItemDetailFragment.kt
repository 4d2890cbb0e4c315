/*
 * Shows one item, chosen by the "itemId" argument, as a screen with a ViewPager2 of child tabs
 * whose set depends on the shared visibility settings. onCreate reads the arguments, and
 * onCreateView checks and binds the layout and hands clicks and LiveData updates to separate
 * listener and observer objects. onViewCreated then builds the tabs, requests the item and its
 * favourite state, and watches page changes so that opening the Modify tab can require an admin
 * password. The page callback and AdminPasswordCallback share currentPage and modifyPageIndex.
 * binding must exist before addTabItem runs, and userConfiguration must be set before the Modify
 * page is selected.
 */
package com.dordefen.menupilot.ui.itemDetail

import app.core.PrefsStore
import ui.pager.TabFragmentAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.FavouriteItem
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.recipe.RecipeInstructionFragment
import com.dordefen.menupilot.ui.recipe.RecipeVideosFragment
import com.dordefen.showProgress
import com.dordefen.makeStatusToast
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentItemDeatilBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.itemdetail.ItemDetailTabListener
import app.itemdetail.ItemTabsBinder
import tasks.ItemDeletedRunnable

/**
 * Hilt injects sharedPref when the fragment attaches, so it is ready by the time onCreateView
 * first uses it.
 */
@AndroidEntryPoint
class ItemDetailFragment : Hilt_ItemDetailFragment() {

    /**
     * Position of the page last selected in the pager; AdminPasswordCallback reads it to choose
     * where the pager goes after a password is entered.
     */
    private var currentPage = 0

    /**
     * Pager position of the Modify tab, or -1 when that tab is hidden; addTabItem recomputes it
     * each time it builds the tabs.
     */
    private var modifyPageIndex = -1

    /**
     * Flipped at the end of every add or remove in onFavouriteClicked, so it decides which of the
     * two actions the next click performs.
     */
    @JvmField var isFavourite: Boolean = false

    lateinit var binding: FragmentItemDeatilBinding
    /**
     * If the fragment has no arguments, this stays uninitialised and any getItemId call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemId: String
    /**
     * Starts as an empty Bundle and is replaced by the fragment arguments; the same instance is
     * then given to every tab fragment.
     */
    private var args: Bundle = Bundle()

    /**
     * Must be assigned before onFavouriteClicked reads its name, otherwise the access throws.
     */
    lateinit var itemObj: Item

    /**
     * Holds a reference to this fragment so a password result can move this fragment's pager.
     */
    private val passwordCallback: AdminPasswordDialogFragment.DialogListener =
        AdminPasswordCallback(this)

    @JvmField var progressDialog: CustomProgressDialog? = null

    @Inject
    lateinit var sharedPref: PrefsStore

    /**
     * Kept as a field so that onDestroyView can unregister the same instance that onViewCreated
     * registered.
     */
    lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback


    /**
     * User configuration
     * */
    lateinit var userConfiguration: UserConfiguration

    /**
     * Scoped to this fragment, unlike the activity-scoped shared view model, so item and favourite
     * data do not outlive this screen.
     */
    val itemViewModel: ItemDetailViewModel by viewModels()

    /**
     * Shared view model
     * */
    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the arguments
        arguments?.let {
            // A missing key gives an empty ID, and that empty ID is then used for every fetch,
            // delete and favourite call.
            itemId = it.getString("itemId", "")
            args = it
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Saved each time the view is created, before inflation, so the flag is set even if a
        // required view turns out to be missing.
        sharedPref.saveSearchFromItemDetail(true)

        val root = inflater.inflate(R.layout.fragment_item_deatil, container, false)
        val imgDelete = root.findViewById<ImageView>(R.id.img_delete)
        val imgFavorite = root.findViewById<ImageView>(R.id.img_favorite)
        val imgItem = root.findViewById<ImageView>(R.id.imgItem)
        val ivLeftArrow = root.findViewById<AppCompatImageView>(R.id.iv_left_arrow)
        val rlBackContr = root.findViewById<RelativeLayout>(R.id.rl_backContr)
        val screenTitle = root.findViewById<TextView>(R.id.screenTitle)
        val tabSupport = root.findViewById<TabLayout>(R.id.tab_support)
        val txtBack = root.findViewById<TextView>(R.id.txtBack)
        val view11 = root.findViewById<View>(R.id.view11)
        val viewpagerSupport = root.findViewById<ViewPager2>(R.id.viewpager_support)

        // Every view of the layout is required, the first missing one is reported
        val missingId = when {
            imgDelete == null -> R.id.img_delete
            imgFavorite == null -> R.id.img_favorite
            imgItem == null -> R.id.imgItem
            ivLeftArrow == null -> R.id.iv_left_arrow
            rlBackContr == null -> R.id.rl_backContr
            screenTitle == null -> R.id.screenTitle
            tabSupport == null -> R.id.tab_support
            txtBack == null -> R.id.txtBack
            view11 == null -> R.id.view11
            viewpagerSupport == null -> R.id.viewpager_support
            else -> 0
        }
        // Only the first missing view in the when order is named; if both imgItem and txtBack are
        // absent, only imgItem is reported.
        if (missingId != 0) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The root is cast to CardView, so a layout with any other root type fails here with
        // ClassCastException.
        binding = FragmentItemDeatilBinding(
            root as CardView,
            imgDelete,
            imgFavorite,
            imgItem,
            rlBackContr,
            screenTitle,
            tabSupport,
            viewpagerSupport,
        )

        binding.imgFavorite.setOnClickListener(app.fragment.observers.SwitchClickListener(this, 8))

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again on each onCreateView.
        itemViewModel.item.observe(viewLifecycleOwner, app.fragment.observers.FragmentDataObserver(this, 2))

        itemViewModel.favourite.observe(viewLifecycleOwner, app.di.FragmentDataObserver(this, 3))


        sharedViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, app.ui.listeners.LiveDataObserver(this, 1))

        return binding.root
    }

    /**
     * The stored configuration is what the Modify-page check later reads; the dynamic image is
     * fetched only when the flag is on.
     */
    fun onUserConfigurationChanged(configuration: UserConfiguration) {
        userConfiguration = configuration
        if (configuration.isDynamicImageEnabled) {
            itemViewModel.fetchArucoDynamicImage(getItemId())
        }
    }

    /**
     * Dismisses the dialog, marks the item list as not loaded so it is treated as stale, and
     * deletes the item. The progress and delayed message follow only if an activity is attached;
     * the deletion runs either way.
     */
    fun onDeleteConfirmed(customDialog: AlertDialog) {
        customDialog.dismiss()
        ItemHomeFragment.isItemListLoaded = false
        itemViewModel.deleteItem(getItemId())
        activity?.let { activity ->
            showProgress(activity, MainActivity.ProgressType.DeleteItem)
            val message = sharedViewModel.getLocalisedString(
                "item_deleted_successfully",
                getString(R.string.item_deleted_successfully)
            )
            // The message runnable is posted on the main looper and runs 2000 ms later.
            Handler(Looper.getMainLooper()).postDelayed(ItemDeletedRunnable(message, activity, this), 2000L)
        }
    }

    /**
     * When favourites are disabled in prefs, only an explanatory toast is shown. Otherwise, for
     * example, with isFavourite false a FavouriteItem(id, id, true) is inserted, the filled heart
     * is shown, and isFavourite becomes true.
     */
    fun onFavouriteClicked() {
        if (sharedPref.isFavouriteItem()) {
            if (isFavourite) {
                itemViewModel.deleteFavouriteForItem(getItemId())
                val message = "${itemObj.name} - ${
                    sharedViewModel.getLocalisedString(
                        "removed_fav",
                        getString(R.string.removed_fav)
                    )
                }"
                activity?.let { makeStatusToast(message, it, true) }
                binding.imgFavorite.setImageResource(R.drawable.ic_heart_empty)
            } else {
                val favouriteItem = FavouriteItem(getItemId(), getItemId(), true)
                itemViewModel.insertFavouriteItemTable(favouriteItem)
                val message = "${itemObj.name} - ${
                    sharedViewModel.getLocalisedString(
                        "added_fav",
                        getString(R.string.added_fav)
                    )
                }"
                activity?.let { makeStatusToast(message, it, true) }
                binding.imgFavorite.setImageResource(R.drawable.ic_heart)
            }
            isFavourite = !isFavourite
        } else {
            // Uses requireActivity, which throws if the fragment is detached, whereas the other
            // branches skip the toast when there is no activity.
            makeStatusToast(
                sharedViewModel.getLocalisedString(
                    "fav_option_msg",
                    getString(R.string.fav_option_msg)
                ),
                requireActivity(),
                false
            )
        }
    }

    /**
     * Print is always tab 0, and the optional tabs follow in a fixed order: Instructions, Video,
     * Nutrition, Modify. The order matters because modifyPageIndex is counted from it.
     */
    private fun addTabItem() {

        /**
         * data transfer view print fragment
         * */

        val viewPager = binding.viewpagerSupport
        // The ID is written into the shared args Bundle, so every tab receives it even when the
        // arguments lacked it.
        args.putString("itemId", getItemId())


        val adapter =
            TabFragmentAdapter(childFragmentManager, lifecycle)

        val visibilitySettings = sharedViewModel.visibilitySettingsMap

        //Print

        var fragment: Fragment = ItemDetailPrintFragment()
        fragment.arguments = args
        adapter.addFragment(
            fragment,
            sharedViewModel.getLocalisedString(
                "category_detail_print",
                getString(R.string.category_detail_print)
            )
        )

        //Instructions
        if (visibilitySettings["Item Instructions"] == true) {
            fragment = RecipeInstructionFragment()
            fragment.arguments = args
            adapter.addFragment(
                fragment,
                sharedViewModel.getLocalisedString(
                    "category_detail_recipe_instructions",
                    getString(R.string.category_detail_recipe_instructions)
                )
            )

        }

        //Video
        if (visibilitySettings["Item Video"] == true) {
            fragment = RecipeVideosFragment()
            fragment.arguments = args
            adapter.addFragment(
                fragment,
                sharedViewModel.getLocalisedString(
                    "category_detail_video",
                    getString(R.string.category_detail_video)
                )
            )

        }

        //Nutrition
        if (visibilitySettings[("Nutrition")] == true) {
            fragment = ItemDetailNutritionFragment()
            fragment.arguments = args
            adapter.addFragment(
                fragment,
                sharedViewModel.getLocalisedString(
                    "category_detail_nutrition",
                    getString(R.string.category_detail_nutrition)
                )
            )

        }

        //Modify Item
        modifyPageIndex = if (visibilitySettings["Modify Item"] == true) 1 + listOf("Item Instructions", "Item Video", "Nutrition").count { visibilitySettings[it] == true } else -1
        if (visibilitySettings["Modify Item"] == true) {
            fragment = ItemDetailModifyFragment()
            fragment.arguments = args
            adapter.addFragment(
                fragment,
                sharedViewModel.getLocalisedString(
                    "category_detail_modify",
                    getString(R.string.category_detail_modify)
                )
            )

        }

        viewPager.adapter = adapter
        val tabLayout = binding.tabSupport
        val viewPager2 = binding.viewpagerSupport


        // Tab titles come from ItemTabsBinder, which receives the same adapter whose fragments and
        // titles were added above.
        TabLayoutMediator(tabLayout, viewPager2, ItemTabsBinder(this, adapter)).attach()

        binding.tabSupport.addOnTabSelectedListener(ItemDetailTabListener(this))

        // Selects the first tab again 200 ms later, once ViewPager2 and TabLayout have laid out;
        // the adapter check skips this if no adapter is set.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.let { b ->
                // Wait until ViewPager2 and TabLayout are ready
                b.viewpagerSupport.adapter?.let {
                    val tab = b.tabSupport.getTabAt(0)
                    tab?.select()
                }
            }
        }, 200)

        // Immediate selection of the first tab; the delayed post above repeats it after layout.
        binding.tabSupport.getTabAt(0)?.select()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tabs are built before super.onViewCreated and before the page callback is registered, so
        // page selections made while attaching the adapter are not seen by that callback.
        addTabItem()
        (requireActivity() as MainActivity).updateToolbarIcons(ItemDetailFragment::class.simpleName ?: "")
        super.onViewCreated(view, savedInstanceState)

        /*Get the detailed item */
        itemViewModel.fetchItemDetails(getItemId())
        // Loads the favourite state for this item through the view model.
        itemViewModel.getFavorite(getItemId())

        binding.rlBackContr.setOnClickListener(app.location.SwitchClickListener(this, 7))

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Written to the companion field, so the value is shared by all instances and
                // outlives this view.
                selectedTabPosition = position
                this@ItemDetailFragment.currentPage = position
                // Modify page index depends on which tabs are visible
                if (modifyPageIndex != -1 && position == modifyPageIndex){
                    // Only an explicit true requires the access check, so a false configuration
                    // lets the Modify page open freely.
                    if (userConfiguration.isRequiredAdminPassword == true) {
                        // The database read runs on the IO dispatcher and the dialog is shown on
                        // Main, and both are cancelled if the view lifecycle ends.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            val accessLevel = sharedViewModel.repository.appDatabase.visibilitySettingDao().getVisibility("Modify item")
                            launch(Dispatchers.Main) {
                                // The dialog appears only for access level 1; any other value
                                // leaves the Modify page open without a prompt.
                                if (accessLevel == 1) {

                                    val dialog = AdminPasswordDialogFragment(
                                        passwordCallback,
                                        "modify_page"
                                    )
                                    // Any fragment already tagged "dialog" is removed in the same
                                    // transaction, so repeated selections do not stack dialogs;
                                    // the back stack entry lets Back pop the dialog.
                                    val ft = childFragmentManager.beginTransaction()
                                    val prev = childFragmentManager.findFragmentByTag("dialog")
                                    if (prev != null) {
                                        ft.remove(prev)
                                    }
                                    ft.addToBackStack(null)
                                    dialog.show(ft, "dialog")
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.viewpagerSupport.registerOnPageChangeCallback(pageChangeCallback)

    }

    /**
     * Receives results from the admin password dialog and moves this fragment's pager using its
     * currentPage.
     */
    class AdminPasswordCallback(

        private val fragment: ItemDetailFragment
    ) : AdminPasswordDialogFragment.DialogListener {

        override fun onPasswordEntered(password: String) {

            // Page 0 stays on 0 and any other page moves back by one; for example, a Modify tab at
            // index 3 moves the pager to 2.
            if (fragment.currentPage == 0) {
                fragment.binding.viewpagerSupport.currentItem = fragment.currentPage
            } else {
                fragment.binding.viewpagerSupport.currentItem = fragment.currentPage - 1
            }
        }

        /**
         * Cancelling leaves the pager on its current page.
         */
        override fun onPasswordCanceled(item: String) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView; binding still refers to the old views, so the pager can
        // still be reached to unregister the callback.
        binding.viewpagerSupport.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    companion object {
        /**
         * One static value for the whole process, updated on every page selection in any instance.
         */
        var selectedTabPosition: Int = 0
    }

    /**
     * Throws if onCreate found no arguments, because itemId is then never initialised.
     */
    fun getItemId(): String = itemId

    /**
     * Exposes the activity-scoped shared view model to code outside this fragment.
     */
    fun getSharedDataViewModel(): SharedDataViewModel = sharedViewModel
}
