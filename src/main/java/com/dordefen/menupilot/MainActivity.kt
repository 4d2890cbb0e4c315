/*
 * Hosts the app's main screen, made of a side menu, a toolbar and a navigation host frame, and
 * wires them to three activity-scoped view models, injected preferences and a loader dialog. A
 * side-menu tap goes through onNavigationClick, which clears search state, pops the back stack to
 * home and then navigates. A destination listener then reshapes the toolbar for each page. Toolbar
 * dialogs report back through listener objects, which put add-item, add-category and settings
 * behind an admin password when the user configuration asks for one. The activity also turns typed
 * barcodes into print-scan labels, asks for Bluetooth permissions, listens for USB broadcasts,
 * uploads log files through WorkManager, and handles logout and restart.
 */
package com.dordefen.menupilot

import app.di.AnnouncementsObserver
import app.di.MainActivityTask
import app.di.MainDismissListener
import app.di.ScreenCallbacks
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.di.MainVisibilityObserver
import app.di.SyncStatusObserver
import app.di.UploadLogObserver
import app.ui.adapter.MenuAdapter
import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import util.SharedSteps
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.livechat.ThemeHolder
import ui.clicks.ThrottledClickListener
import com.dordefen.MPUtils
import com.dordefen.TILE_SIZE
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.batch.BatchPrintFragment
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Announcement
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.LanguageItem
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.help.HelpFragment
import com.dordefen.menupilot.login.LoginActivity
import com.dordefen.menupilot.module.work.UploadWorker
import com.dordefen.menupilot.ui.common.SideMenuItem
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.ui.dialogfrags.AddCategoryDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment
import com.dordefen.menupilot.ui.history.HistoryDetailFragment
import com.dordefen.menupilot.ui.history.HistoryFragment
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.item.ItemSearchFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import com.dordefen.menupilot.ui.recipe.RecipeFragment
import com.dordefen.menupilot.ui.settings.SettingsFragment
import com.dordefen.menupilot.ui.support.SupportFragment
import com.dordefen.menupilot.ui.training.TrainingFragment
import com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment
import com.dordefen.menupilot.util.PeriodicTimerTask
import com.dordefen.menupilot.viewmodel.HistorySynViewModel
import com.dordefen.menupilot.viewmodel.MainViewModel
import com.dordefen.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainActivityBinding as ActivityMainBinding
import databinding.FragmentSupportPopupBinding
import app.databinding.InputRowBinding
import app.livechat.LiveChatState
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.PrefsStore

/**
 * Hilt injects userPreferences and loader while super.onCreate runs, so neither may be read
 * earlier. The activity is also the PrintFinishedListener handed to MPUtilityPrintFragment from
 * onMenuClick, and it receives onMenuClick calls as a MenuAdapter click listener.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MPUtilityPrintFragment.PrintFinishedListener,
    MenuAdapter.OnMenuClickListener {
    /**
     * onDestroy cancels this timer together with delayTimer. A cancelled java.util.Timer cannot
     * take new tasks, so each activity instance needs its own.
     */
    @JvmField var timer = Timer()

    /**
     * This is only usable after injection in super.onCreate. Any field initializer or code that
     * runs earlier and reads it would hit an uninitialized lateinit.
     */
    @Inject
    lateinit var userPreferences: PrefsStore
    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the activity reaches STARTED. Every result from a launch is handed to
     * ScreenCallbacks built around this activity.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScreenCallbacks(this) as ActivityResultCallback<ActivityResult>
    )

    /**
     * This is assigned as the first step of onCreate after super. Every method that touches views
     * relies on that having happened.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * This is the same object as binding.layToolbar, so both names reach the same toolbar views.
     */
    lateinit var toolbarBinding: InputRowBinding
    /**
     * The by viewModels() delegate creates this on first access, scopes it to this activity and
     * keeps it across configuration changes, as it does for the next two fields.
     */
    val mainViewModel: MainViewModel by viewModels()
    val historySynViewModel: HistorySynViewModel by viewModels()
    val sharedDataViewModel: SharedDataViewModel by viewModels()
    /**
     * This must be assigned before addNewItem runs, because that method passes it straight to
     * AddItemDialogFragment. Reading it earlier throws an uninitialized-property exception.
     */
    lateinit var categoryList: ArrayList<Category>
    lateinit var periodicTimerTask: PeriodicTimerTask
    /**
     * Six side-menu items share this listener, set up in setNavigationClickListener. It always
     * passes callDisplaySettings = false, so a tap on settings goes through the admin-password
     * check instead of navigating directly.
     */
    private val navClickListener = ThrottledClickListener { v: View ->
        onNavigationClick(v, false)
    }
    /**
     * This starts as the home item's id and onCreate assigns it twice more.
     */
    var selectedNavId = 0
    /**
     * This runs on every destination change and forwards the destination label as text.
     * updateToolbarIcons compares that text with fragment class simple names, so a nav-graph label
     * must equal one of those names for the toolbar to change.
     */
    private val navControllerListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            updateToolbarIcons(destination.label.toString())
        }

    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * The result callback is empty. Whether the user turned Bluetooth on is only seen when
     * ensureBluetoothEnabled checks the adapter again on a later call.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    /**
     * The title passed to showAdminPasswordDialog comes back here as page and picks the follow-up
     * action. Adding an item, creating a category and opening settings each use their own title
     * string, and those titles have to match the when branches below exactly.
     */
    private val adminPasswordListener = object : AdminPasswordDialogFragment.DialogListener {
        override fun onPasswordEntered(password: String) {
            // The pending flag is cleared and the favourite preference is reset to false whatever
            // title the dialog was opened with.
            if (isAdminPasswordPending) {
                isAdminPasswordPending = false
            }
            userPreferences.saveFavouriteItem(false)
        }

        // This branches on the dialog title. A page value that matches no branch only clears the
        // pending flag and does nothing else.
        override fun onPasswordCanceled(page: String) {
            isAdminPasswordPending = false
            when (page) {
                "Add new item" -> {
                    addNewItem(this@MainActivity)
                }

                "add_as_favourite" -> {
                    // Favourite mode is turned on in three steps: the preference is saved, a
                    // localized success toast is shown, and the toolbar heart switches to its
                    // filled drawable.
                    userPreferences.saveFavouriteItem(true)
                    makeStatusToast(
                        sharedDataViewModel.getLocalisedString(
                            "fav_enable_msg",
                            getString(R.string.fav_enable_msg)
                        ), this@MainActivity, true
                    )
                    toolbarBinding.ivFav.setImageResource(R.drawable.ic_fav_full_2)
                }

                "Create category" -> {
                    showAddCategorySubDialog(this@MainActivity)
                }

                "settings" -> {
                    // Passing true makes onNavigationClick skip checkAdminPasswordNLaunch, so
                    // settings opens at once instead of asking for the password again.
                    onNavigationClick(binding.sideMenu.settings, true)
                }
            }
        }
    }

    /**
     * This is set to true just before each admin-password dialog is shown and set back to false by
     * either listener callback.
     */
    var isAdminPasswordPending = false
    /**
     * Every call builds a new dialog fragment with no tag, so calling twice can stack two dialogs.
     */
    fun showAdminPasswordDialog(title: String) {
        val dialog = AdminPasswordDialogFragment(adminPasswordListener, title)
        dialog.show(supportFragmentManager, null)
    }

    private val bluetoothPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // A request made while another is pending comes back empty, which grants nothing.
            if (permissions.isNotEmpty() && permissions.values.all { it }) {
                // Running the check again after a full grant finds both Bluetooth permissions held
                // on Android 12 and later, so it returns true without launching anything.
                ensureBluetoothEnabled()
            }
        }

    companion object {
        /**
         * Because this lives on the companion object, it is one value for the whole process. It
         * outlives any single MainActivity instance, including one replaced by restartActivity.
         */
        var wasSyncRequested = false
    }


    /**
     * When this is null, every admin-password gate below shows the "something went wrong" toast
     * instead of going ahead.
     */
    @JvmField var userConfiguration: UserConfiguration? = null
    /**
     * Two flows share this field: openSyncDialog and the go-to-settings permission alert in
     * onRequestPermissionsResult. While either dialog is showing, the other one is not opened.
     */
    @JvmField var syncDialog: Dialog? = null

    /**
     * These callbacks come from AddCategoryDialogFragment. Each one either goes ahead directly or
     * first asks for the admin password, depending on userConfiguration.isRequiredAdminPassword.
     */
    @JvmField val categoryDialogListner = object : AddCategoryDialogFragment.DialogListener {
        override fun onAddItem() {
            // The let block yields either the launched Job or Unit, and neither is null. So result
            // is null only when userConfiguration is null, and that is the only case that shows
            // the error toast.
            val result = userConfiguration?.let { config ->
                if (config.isRequiredAdminPassword == true) {
                    // The coroutine starts on IO and switches straight to Main. The flag and
                    // dialog are therefore set on the main thread, but on a later dispatch rather
                    // than within this call.
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            isAdminPasswordPending = true
                            showAdminPasswordDialog("Add new item")
                        }
                    }
                } else {
                    addNewItem(this@MainActivity)
                }
            }

            if (result == null) {
                makeStatusToast(
                    sharedDataViewModel.getLocalisedString(
                        "home_some_things_went_wrong",
                        getString(R.string.home_some_things_went_wrong)
                    ), this@MainActivity, false
                )
            }
        }

        // This follows the same gate as onAddItem, using the "Create category" title. It falls
        // back to showAddCategorySubDialog when no password is required.
        override fun onAddCategory() {
            val result = userConfiguration?.let { config ->
                if (config.isRequiredAdminPassword == true) {
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            isAdminPasswordPending = true
                            showAdminPasswordDialog("Create category")
                        }
                    }
                } else {
                    showAddCategorySubDialog(this@MainActivity)
                }
            }

            if (result == null) {
                makeStatusToast(
                    sharedDataViewModel.getLocalisedString(
                        "home_some_things_went_wrong",
                        getString(R.string.home_some_things_went_wrong)
                    ), this@MainActivity, false
                )
            }
        }
    }

    /**
     * This applies the choices from DisplaySettingsFragment. The view model receives tile size and
     * alignment even when alignment is empty, while layout, date format and time format change
     * only for non-empty values.
     */
    val displayDialogListner =
        object : DisplaySettingsFragment.SettingsListener {
            override fun onSettingsChanged(
                tile_size: TILE_SIZE,
                alignment: String,
                langObject: Any?,
                dtFormat: String,
                time: String,
            ) {
                sharedDataViewModel.updateTileSize(tile_size)
                sharedDataViewModel.updateAlignment(alignment)

                langObject?.let {
                    // langObject must be a LanguageItem when it is not null. Any other type makes
                    // this cast throw.
                    val lang = langObject as LanguageItem
                    // A language change needs the network. The alert's confirm button hands the
                    // language to SaveLanguageAction, and when offline only the connection toast
                    // is shown.
                    if (MPUtils.isNetworkAvailable()) {
                        MPUtils.showCustomAlertDialog(
                            this@MainActivity, getString(R.string.sync_alert),
                            getString(R.string.language_message),
                            getString(R.string.ok),
                            SaveLanguageAction(this@MainActivity, lang)
                        )
                    } else {
                        makeStatusToast(
                            sharedDataViewModel.getLocalisedString(
                                "internet_connection",
                                getString(R.string.internet_connection)
                            ), this@MainActivity, false
                        )
                    }
                }
                // setAlignment also saves the value under "align", so the layout is restored from
                // preferences only when a non-empty value was chosen here.
                if (alignment.isNotEmpty()) {
                    setAlignment(alignment)
                }
                if (dtFormat.isNotEmpty()) {
                    userPreferences.saveString(
                        "selected_date_format",
                        dtFormat
                    )
                }
                if (time.isNotEmpty()) {
                    userPreferences.saveString(
                        "selected_time_format",
                        time
                    )
                }
                // The saved toast appears after every settings change, including a language change
                // that is still waiting on its alert or was blocked while offline.
                makeStatusToast(
                    sharedDataViewModel.getLocalisedString(
                        "saved",
                        getString(R.string.display_saved_success)
                    ), this@MainActivity, true
                )
            }
        }

    /**
     * This runs after AddItemDialogFragment adds an item. It clears ItemHomeFragment's loaded flag
     * and selects the new item's category in the shared view model, so the home screen shows that
     * category.
     */
    private val addItemListener = object : AddItemDialogFragment.OnResultListener {
        override fun onResult(itemName: String, categoryName: String) {
            val message = sharedDataViewModel.getLocalisedString(
                "item_added_successfully",
                getString(R.string.item_added_successfully)
            )
            // The toast is posted 200 ms later on the main looper, so it shows after the add-item
            // dialog has gone away.
            Handler(Looper.getMainLooper()).postDelayed({
                makeStatusToast(message, this@MainActivity, true)
            }, 200L)
            // This resets a static flag on ItemHomeFragment. It is shared by every instance of
            // that fragment, not only the one on screen.
            ItemHomeFragment.isItemListLoaded = false
            sharedDataViewModel.updateSelectedCategory(categoryName)
        }
    }

    /**
     * This holds the most recent value from mainViewModel.languages, set by an observer registered
     * in onCreate.
     */
    @JvmField var languageList: List<LanguageItem>? = null
    var announcementList: ArrayList<Announcement>? = null

    /**
     * The same injected loader instance is used by every progress state in showProgress and is
     * closed by dismissProgress.
     */
    @Inject
    lateinit var loader: CustomProgressDialog

    /**
     * This closes whichever loader showProgress opened last. The view-model observers in onCreate
     * call it when sync and status results arrive.
     */
    fun dismissProgress() {
        loader.dismiss()
    }

    /**
     * This is assigned in onCreate from the NavHostFragment in binding.frame. Navigation, back
     * handling and the toolbar all go through it.
     */
    lateinit var navController: NavController

    /**
     * This fills versionView with the name and code from PackageManager and shows or hides
     * badgeView according to a preference flag.
     */
    fun showAppVersion(versionView: TextView, badgeView: ImageView) {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        // longVersionCode exists only from API 28 (P). Older devices read the deprecated int
        // versionCode, and the Number type holds either one.
        @Suppress("DEPRECATION")
        val versionCode: Number = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode
        }
        // For example, versionName "2.1" with code 45 gives "2.1 (45) ", trailing space included.
        versionView.text = "$versionName ($versionCode) "
        versionView.visibility = View.VISIBLE
        if (!userPreferences.isVersionBadgeHidden()) {
            badgeView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE, so the surrounding
            // views do not move when the badge is hidden.
            badgeView.visibility = View.INVISIBLE
        }
    }

    /**
     * This shows the sync confirmation unless a dialog stored in syncDialog is already on screen,
     * so repeated taps on the sync icon do not stack alerts.
     */
    fun openSyncDialog() {
        if (syncDialog == null || syncDialog?.isShowing != true) {
            syncDialog = MPUtils.showCustomAlertDialog(
                this,
                getString(R.string.sync_alert),
                sharedDataViewModel.getLocalisedString("sync_message", getString(R.string.sync_message)),
                sharedDataViewModel.getLocalisedString("sync_title", getString(R.string.sync_title)),
                SetUpSyncOperationAction(this)
            )
            // The dismiss listener is attached after the dialog is created and stored, so
            // MainDismissListener can work with this activity once the alert closes.
            syncDialog?.setOnDismissListener(MainDismissListener(this))
        }
    }

    /**
     * This hides all ten toolbar action views. It does not change ivClearText or the user-detail
     * area.
     */
    private fun hideToolbarIcons() {
        binding.layToolbar.apply {
            ivAdd.visibility = View.GONE
            ivAnnouncement.visibility = View.GONE
            ivClearLastSync.visibility = View.GONE
            laySearch.visibility = View.GONE
            ivDisplay.visibility = View.GONE
            ivFav.visibility = View.GONE
            ivRepair.visibility = View.GONE
            ivScan.visibility = View.GONE
            ivSort.visibility = View.GONE
            ivSync.visibility = View.GONE
        }
    }

    /**
     * The value is saved first and then the layout is rebuilt. Only the exact string "RIGHT" puts
     * the menu on the right, and any other value, "right" included, gives the left layout.
     */
    fun setAlignment(align: String) {
        userPreferences.saveString("align", align)
        val constraintLayout: ConstraintLayout = findViewById(R.id.constraint)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // Constraints are cleared through a ConstraintSet and applied before the layout params are
        // edited. Otherwise the new anchors would be added on top of the previous side's anchors.
        if (align == "RIGHT") {
            constraintSet.clear(R.id.navigation, ConstraintSet.END)
            constraintSet.clear(R.id.navigation, ConstraintSet.TOP)
            constraintSet.clear(R.id.navigation, ConstraintSet.BOTTOM)
            constraintSet.clear(R.id.frame, ConstraintSet.TOP)
            constraintSet.clear(R.id.frame, ConstraintSet.START)
            constraintSet.clear(R.id.frame, ConstraintSet.END)
            constraintSet.clear(R.id.frame, ConstraintSet.BOTTOM)
            constraintSet.clear(R.id.navigation, ConstraintSet.START)
            constraintSet.clear(R.id.navigation, ConstraintSet.TOP)
            constraintSet.clear(R.id.navigation, ConstraintSet.BOTTOM)
            constraintSet.clear(R.id.frame, ConstraintSet.TOP)
            constraintSet.clear(R.id.frame, ConstraintSet.START)
            constraintSet.clear(R.id.frame, ConstraintSet.END)
            constraintSet.clear(R.id.frame, ConstraintSet.BOTTOM)
            constraintSet.applyTo(constraintLayout)
            // The menu is pinned to the parent's end, below the toolbar and down to the bottom.
            // The frame ends at the menu's start, so the content fills the space to its left.
            val btnLaunchBeastLayoutParams =
                binding.navigation.layoutParams as ConstraintLayout.LayoutParams
            btnLaunchBeastLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            btnLaunchBeastLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            btnLaunchBeastLayoutParams.topToBottom = binding.layToolbar.root.id
            btnLaunchBeastLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.navigation.layoutParams = btnLaunchBeastLayoutParams
            val frameLayoutParams = binding.frame.layoutParams as ConstraintLayout.LayoutParams
            frameLayoutParams.topToBottom = binding.layToolbar.root.id
            frameLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            frameLayoutParams.endToStart = binding.navigation.id
            frameLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.frame.layoutParams = frameLayoutParams
            binding.navigation.background =
                ContextCompat.getDrawable(this, R.drawable.menu_right_background)
            binding.sideMenu.home.setSelector(R.drawable.ic_pattern)
        } else {
            constraintSet.clear(R.id.navigation, ConstraintSet.END)
            constraintSet.clear(R.id.navigation, ConstraintSet.TOP)
            constraintSet.clear(R.id.navigation, ConstraintSet.BOTTOM)
            constraintSet.clear(R.id.frame, ConstraintSet.TOP)
            constraintSet.clear(R.id.frame, ConstraintSet.START)
            constraintSet.clear(R.id.frame, ConstraintSet.END)
            constraintSet.clear(R.id.frame, ConstraintSet.BOTTOM)
            constraintSet.applyTo(constraintLayout)
            val btnLaunchBeastLayoutParams =
                binding.navigation.layoutParams as ConstraintLayout.LayoutParams
            btnLaunchBeastLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            btnLaunchBeastLayoutParams.topToBottom = binding.layToolbar.root.id
            btnLaunchBeastLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.navigation.layoutParams = btnLaunchBeastLayoutParams
            val frameLayoutParams = binding.frame.layoutParams as ConstraintLayout.LayoutParams
            frameLayoutParams.topToBottom = binding.layToolbar.root.id
            frameLayoutParams.startToEnd = binding.navigation.id
            frameLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            frameLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.frame.layoutParams = frameLayoutParams
            binding.navigation.background =
                ContextCompat.getDrawable(this, R.drawable.menu_background)
            binding.sideMenu.home.setSelector(R.drawable.ic_pattern_left)
        }
        // setPadding takes raw pixels, so the 10 px top and bottom padding looks thinner on dense
        // screens.
        binding.navigation.setPadding(0, 10, 0, 10)
    }

    /**
     * This returns true only when nothing had to be asked. On Android 12 and later it checks only
     * the BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions. Below that it checks only whether the
     * adapter is on. Whenever it has to ask, a request is launched and it returns false.
     */
    fun ensureBluetoothEnabled(): Boolean {
        var ret = true

        // For Android 12 (S) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissionConnect = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            val permissionScan = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            )
            if (permissionConnect != PackageManager.PERMISSION_GRANTED || permissionScan != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested together even if only one is missing.
                // bluetoothPermissionLauncher's callback runs this check again after a full grant.
                bluetoothPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
                ret = false
            }
        } else { // For Android 11 (R) and below
            // A device without a Bluetooth adapter skips the prompt and the method returns true.
            val bluetoothManager =
                ContextCompat.getSystemService(this, BluetoothManager::class.java)
            val adapter = bluetoothManager?.adapter
            if (adapter != null && !adapter.isEnabled) {
                val enableBluetoothIntent =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                enableBluetoothLauncher.launch(enableBluetoothIntent)
                ret = false
            }
        }
        return ret
    }

    /**
     * This works on the instance passed in rather than on this, so whichever activity is given
     * must already have categoryList set. idsLimit comes from the history-sync label count
     * preference.
     */
    internal fun addNewItem(activtyInstance: MainActivity) {
        val idsLimit = activtyInstance.userPreferences.getHistorySyncLabelCount()
        val newItemDlg =
            AddItemDialogFragment(activtyInstance.addItemListener, activtyInstance.categoryList, idsLimit)
        newItemDlg.show(activtyInstance.supportFragmentManager, null)
    }

    /**
     * This must be assigned before onMenuClick runs, because that method always dismisses it.
     */
    lateinit var helpPopupWindow: PopupWindow

    /**
     * This is cancelled in onDestroy when it is not null.
     */
    var delayTimer: Timer? = null

    /**
     * This hides the keyboard, empties the search field, hides the clear icon, drops focus and
     * then makes the field focusable again, so the next tap brings the keyboard back.
     */
    fun clearSearch() {
        MPUtils.hideKeyboard(binding.layToolbar.editSearch)
        val searchText = binding.layToolbar.editSearch.text
        // setText is called only when there is text. An empty field therefore does not fire the
        // text watchers again.
        if (searchText != null && searchText.length > 0) {
            binding.layToolbar.editSearch.setText("")
        }
        setSearchClearVisible(false)

        binding.layToolbar.editSearch.let {
            it.clearFocus()
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.setShowSoftInputOnFocus(true)
        }
    }

    /**
     * This is a member extension, so it can only be called from code with this activity in scope.
     * It returns false after an invalid-barcode toast. A true return only means the barcode passed
     * validation; the saving then runs on IO and reports back later.
     */
    fun String.saveBarcode(): Boolean {
        var isBarcodeValid = false

        // Only 14- or 16-character input is considered. A 16-character value goes through
        // SharedSteps.javaTrim before its first six characters are read as a date.
        if (isNotBlank() && (length == 14 || length == 16)) {
            val barcode: String = if (length == 16) {
                SharedSteps.javaTrim(this)
            } else {
                this
            }
            val checkDate = barcode.substring(0, 6)
            try {
                val day = Integer.parseInt(checkDate.substring(0, 2))
                val month = Integer.parseInt(checkDate.substring(2, 4))
                // The unused parse makes sure the two year characters are digits. A non-digit
                // throws, and the outer catch marks the barcode invalid.
                Integer.parseInt(checkDate.substring(4, 6))
                // Positions 0–1 are the day, 2–3 the month and 4–5 the two-digit year, with "20"
                // put in front. For example, "150324" becomes "15/3/2024".
                val year = Integer.parseInt("20" + checkDate.substring(4, 6))

                val dateString = "$day/$month/$year"
                Log.d("TAG", "isBarcodeValid: $dateString")
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                // With lenient parsing off, impossible dates are rejected. "310224" becomes
                // 31/2/2024, which fails, and the barcode is refused.
                dateFormat.isLenient = false  // Strict date parsing

                // Try parsing the date
                try {
                    dateFormat.parse(dateString)
                    isBarcodeValid = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    isBarcodeValid = false
                }
            } catch (e: Exception) {
                isBarcodeValid = false
            }
        }

        if (!isBarcodeValid) {
            makeStatusToast(
                sharedDataViewModel.getLocalisedString(
                    "please_enter_valid_barcode",
                    this@MainActivity.getString(R.string.please_enter_valid_barcode)
                ), this@MainActivity, false
            )
            return false
        }

        // The trim is done again because the validated barcode variable was local to the block
        // above. Every substring below reads the trimmed text.
        var barCode = this
        if (barCode.length == 16) {
            barCode = SharedSteps.javaTrim(barCode)
        }

        // Layout: date (6) | size (4) | label name (2) | reference (2) | optional label type (2)
        var labelType = "00"
        val checkDate = barCode.substring(0, 6)
        val week: String = barCode.substring(6, 10)
        var labelName: String = barCode.substring(10, 12)
        val printNumber: String = barCode.substring(12, 14)
        // The type is read from characters 14–16 only when the trimmed value is still 16
        // characters long. Otherwise it stays "00".
        if (barCode.length == 16) {
            labelType = barCode.substring(14, 16)
        }

        // The regex strips leading zeros but keeps at least one digit. "0012" becomes "12" and
        // "0000" becomes "0", so toLong and toInt below get a plain number.
        val refNumber = printNumber.replace("^0+(?=\\d+$)".toRegex(), "")
        val wholeSize = week.replace("^0+(?=\\d+$)".toRegex(), "")
        // After uppercasing, the first of the letters A–D found is replaced everywhere by 10–13.
        // For example, "0B" becomes "011" and "C5" becomes "125". A name with none of those
        // letters is kept as it is.
        labelName = labelName.uppercase(Locale.getDefault())

        labelName = if (labelName.contains("a")) {
            labelName.replace("a", "10")
        } else if (labelName.contains("b")) {
            labelName.replace("b", "11")
        } else if (labelName.contains("c")) {
            labelName.replace("c", "12")
        } else if (labelName.contains("d")) {
            labelName.replace("d", "13")
        } else if (labelName.contains("A")) {
            labelName.replace("A", "10")
        } else if (labelName.contains("B")) {
            labelName.replace("B", "11")
        } else if (labelName.contains("C")) {
            labelName.replace("C", "12")
        } else if (labelName.contains("D")) {
            labelName.replace("D", "13")
        } else {
            labelName
        }

        var printDate = 0L
        var referenceNumber = 0
        var printCount = 0
        // Types "00" and "01" map to Normal; "10", "11", "20" and "21" map to Continuous; any
        // other type gets an empty print type.
        val printType = when (labelType) {
            "00" -> "Normal"
            "01" -> "Normal"
            "10" -> "Continuous"
            "11" -> "Continuous"
            "20" -> "Continuous"
            "21" -> "Continuous"
            else -> ""
        }

        // The lookup and write run on IO after the method has already returned true. Toasts,
        // progress dismissal and the saveBarcode callbacks run on Main through child launches.
        CoroutineScope(Dispatchers.IO).launch {
            val existingLabel = sharedDataViewModel.getPrintScanLabel(barCode)
            existingLabel?.let { label ->
                printDate = label.labelSize
                referenceNumber = label.labelThreshold
                printCount = label.labelThresholdCount + 1
                // The scan is accepted while the new count stays within the threshold. For
                // example, threshold 3 and stored count 2 give printCount 3, which is accepted; a
                // stored count of 3 gives 4, and the limit callback runs instead.
                if (referenceNumber >= printCount) {
                    // Each accepted scan adds this barcode's size to the stored total. A stored 40
                    // plus size "40" is saved as 80.
                    printDate += Integer.valueOf(wholeSize).toLong()
                    sharedDataViewModel.updatePrintScanLabel(
                        barCode, labelName, printDate, printCount, labelType, printType
                    )
                    launch(Dispatchers.Main) {
                        dismissProgress()
                        MainActivity.saveBarcodeSaved(this@MainActivity)
                    }
                } else {
                    launch(Dispatchers.Main) {
                        MainActivity.saveBarcodeLimit(this@MainActivity)
                    }
                }
            } ?: run {
                // A first scan creates the label with count 1. The stripped reference number
                // becomes its threshold and the stripped size its starting total.
                val newLabel = PrintScanLabel(
                    labelId = barCode,
                    labelName = labelName,
                    labelSize = wholeSize.toLong(),
                    labelDate = checkDate,
                    labelThreshold = refNumber.toInt(),
                    labelThresholdCount = 1,
                    labelType = labelType,
                    labelPrintType = printType
                )

                val insertedId = sharedDataViewModel.insertPrintScanLabel(newLabel)
                launch(Dispatchers.Main) {
                    // Progress is dismissed here only for a positive row id. saveBarcodeResult
                    // receives the id in every case and decides what to show for a failed insert.
                    if (insertedId > 0) {
                        dismissProgress()
                    }
                    MainActivity.saveBarcodeResult(insertedId, this@MainActivity)
                }
            }
        }
        return true
    }

    /** Debug builds' entry to a UAC registration screen, which this app does not have; nothing opens. */
    fun openUacRegistrationFragment() {}

    /** Starts voice input on the home screen, asking for the microphone first. */
    fun startMic() {
        // The safe cast makes this do nothing when the visible destination is not
        // ItemHomeFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.frame.id) as NavHostFragment
        (navHostFragment.childFragmentManager.primaryNavigationFragment as? ItemHomeFragment)?.requestRecordAudioPermission()
    }

    /**
     * This is called at the start of every side-menu tap. If home is visible, it cancels that
     * fragment's timer and stops voice recognition while the search frame is visible.
     */
    fun refreshHomeFragment() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.frame.id) as NavHostFragment
        val destinationFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        if (destinationFragment != null && destinationFragment is ItemHomeFragment) {
            destinationFragment.run {
                cancelTimer()
                if (this@MainActivity.binding.frameSearch.visibility == View.VISIBLE) {
                    stopVoiceRecognition()
                }
            }
        }
    }

    /**
     * SUPPORT and HELP open dialog fragments with fixed tags. CHAT only applies the active
     * live-chat session's theme when one exists. UTILITY LABEL opens the utility print dialog with
     * this activity as its print-finished listener.
     */
    override fun onMenuClick(selectedMenu: String, view: View) {
        when (selectedMenu) {
            "SUPPORT" -> {
                val supportFragment = SupportFragment()
                supportFragment.show(supportFragmentManager, "SupportFragment")
            }

            "CHAT" -> {
                val session = LiveChatState.activeSession
                if (session != null) {
                    ThemeHolder.setTheme(session.theme)
                }
            }

            "HELP" -> {
                val helpFragment = HelpFragment()
                helpFragment.show(supportFragmentManager, "HelpFragment")
            }

            "UTILITY LABEL" -> {
                MPUtilityPrintFragment(this).show(supportFragmentManager, "MPUtilityPrintFragment")
            }
        }
        // The help popup closes after every menu click, even for an unrecognized value.
        helpPopupWindow.dismiss()
    }

    /**
     * Pressing back on the home screen and tapping the user-detail area both lead here. Confirming
     * calls logout.
     */
    fun openLogoutDialog() {
        MPUtils.showCustomAlertDialog(
            this,
            sharedDataViewModel.getLocalisedString("logout_confirm", getString(R.string.logout_confirm)),
            sharedDataViewModel.getLocalisedString(
                "are_you_sure_you_want_to_logout",
                getString(R.string.are_you_sure_you_want_to_logout)
            ),
            sharedDataViewModel.getLocalisedString("logout_now", getString(R.string.logout_now)),
            { logout() }
        )
    }

    /**
     * This marks the stored profile as logged out, clears location, language, favourite and
     * initials keys, and opens LoginActivity with isFromLogout before finishing this activity.
     */
    fun logout() {
        val prefs = mainViewModel.mpSharedPreference
        val existingUserProfile = prefs.getUserProfile()
        existingUserProfile.isLoggedOut = true
        prefs.saveUserProfile(existingUserProfile)
        val sharedPrefs = prefs.sharedPrefs
        val editor = sharedPrefs.edit()
        // commit writes synchronously, so the cleared keys are already stored when LoginActivity
        // starts and reads them. The later remove replaces the empty initials value put just
        // before it in the same edit.
        editor.run {
            remove("location_id")
            remove("language_code")
            remove("FAVOURITE_ITEM_PREF")
            putString("user_initial_name", "")
            remove("user_initial_name")
            commit()
        }
        // The static flag is reset so LoginActivity can show its logout message again for this
        // logout.
        LoginActivity.logoutMessageShown = false
        startActivity(Intent(this, LoginActivity::class.java).putExtra("isFromLogout", true))
        finish()
    }

    /**
     * When offline, this shows the no-connection toast and does not start the settings sync.
     */
    fun syncData() {
        if (!MPUtils.isNetworkAvailable()) {
            makeStatusToast(
                sharedDataViewModel.getLocalisedString(
                    "internet_connection",
                    getString(R.string.no_connection)
                ), this, false
            )
            return
        }
        mainViewModel.performSettignSync()
    }

    /**
     * This starts a new MainActivity and finishes this one. The flag travels as the
     * showInstrErrorUpload extra, which the new instance reads once in onStart to offer the log
     * upload.
     */
    fun restartActivity(needWorkersToRestart: Boolean) {
        Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("showInstrErrorUpload", needWorkersToRestart)
            startActivity(this)
        }
        finish()
    }

    /**
     * This clears any search first, popping the search destination, then either sends settings to
     * the password gate or pops back to home and navigates. Because every page is opened from
     * home, pressing back on a page returns to home.
     */
    fun onNavigationClick(view: View, callDisplaySettings: Boolean) {
        refreshHomeFragment()
        // Outside the search destination, the stack is only popped when the search field has text.
        // On that destination it is always popped, so the page opened next never sits on top of a
        // search.
        if (navController.currentDestination?.label != "SearchFragment") {
            val searchText = binding.layToolbar.editSearch.text
            if (searchText != null && searchText.length > 0) {
                val m = navController.popBackStack(R.id.itemSearchFragment, true)
            }
        } else {
            val m = navController.popBackStack(R.id.itemSearchFragment, true)
        }
        clearSearch()
        // view must be a SideMenuItem. Any other View makes this cast throw.
        view as SideMenuItem
        Log.d("SideMenuClick", "setNavigationClick: ${view.textView.text}")
        // Settings opened from a menu tap goes through checkAdminPasswordNLaunch, which calls back
        // here with true either directly or after the password dialog.
        if (view.id == binding.sideMenu.settings.id && !callDisplaySettings) {
            checkAdminPasswordNLaunch(view)
        } else {
            // The pop is not inclusive, so home stays on the stack and the new page is pushed on
            // top of it. Tapping home needs nothing more than this pop.
            val popped = navController.popBackStack(R.id.itemHomeFragment, false)
            Log.d("TAG", "setNavigationClick:PoppedBackStack: $popped")
            when (view.id) {
                binding.sideMenu.home.id -> {

                }

                binding.sideMenu.batch.id -> {
                    navController.navigate(R.id.navigation_batch, null, null)
                }

                binding.sideMenu.training.id -> {
                    navController.navigate(R.id.navigation_training, null, null)
                }

                binding.sideMenu.recipe.id -> {
                    navController.navigate(R.id.navigation_recipe, null, null)
                }

                binding.sideMenu.settings.id -> {
                    navController.navigate(R.id.navigation_settings, null, null)
                }

                binding.sideMenu.history.id -> {
                    navController.navigate(R.id.navigation_history, null, null)
                }
            }
        }
    }

    /**
     * Showing the clear icon also makes it focusable and clickable. Hiding it only sets GONE and
     * leaves those flags as they were.
     */
    fun setSearchClearVisible(show: Boolean) {
        if (show) {
            binding.layToolbar.ivClearText.visibility = View.VISIBLE
            binding.layToolbar.ivClearText.isFocusable = true
            binding.layToolbar.ivClearText.isFocusableInTouchMode = true
            binding.layToolbar.ivClearText.isClickable = true
        } else {
            binding.layToolbar.ivClearText.visibility = View.GONE
        }
    }

    /**
     * This sets toolbar icon visibility for the destination label. A label that matches none of
     * the fragment names leaves every icon as it was.
     */
    fun updateToolbarIcons(destinationLabel: String) {
        Log.d("TAG", "setUpToolbarIconVisibility: $destinationLabel")
        val isHome = destinationLabel == ItemHomeFragment::class.simpleName
        val isSearch = destinationLabel == ItemSearchFragment::class.simpleName

        if (isHome || isSearch) {
            // The scan icon needs the "Key Label" entry to be true; a missing or false entry hides
            // it.
            binding.layToolbar.ivScan.visibility =
                if (sharedDataViewModel.visibilitySettingsMap["Key Label"] == true)
                    View.VISIBLE else View.GONE
            binding.layToolbar.ivRepair.visibility = View.GONE
            // The add icon depends only on whether either key is present in the map, not on its
            // value. An entry mapped to false still shows the icon.
            if (sharedDataViewModel.visibilitySettingsMap.containsKey("Add Category") || sharedDataViewModel.visibilitySettingsMap.containsKey(
                    "Add Item"
                )
            ) {
                binding.layToolbar.ivAdd.visibility = View.VISIBLE
            } else {
                binding.layToolbar.ivAdd.visibility = View.GONE
            }
            binding.layToolbar.ivClearLastSync.visibility = View.GONE
            binding.layToolbar.editSearch.hint =
                sharedDataViewModel.getLocalisedString("search_hint_title", getString(R.string.search_hint_title))
            binding.layToolbar.ivSort.visibility = View.VISIBLE
            binding.layToolbar.ivFav.visibility = View.VISIBLE
            binding.layToolbar.ivSync.visibility = View.VISIBLE
            binding.layToolbar.laySearch.visibility = View.VISIBLE
            // Announcements show only when the IS_ANNOUNCEMENT_ENABLE preference is true; a
            // missing preference hides them.
            if (userPreferences.getBooleanValue("IS_ANNOUNCEMENT_ENABLE", false)) {
                binding.layToolbar.ivAnnouncement.visibility = View.VISIBLE
            } else
                binding.layToolbar.ivAnnouncement.visibility = View.GONE

            binding.layToolbar.ivDisplay.visibility = View.VISIBLE
        } else if (destinationLabel == SettingsFragment::class.simpleName) {
            binding.layToolbar.ivSort.visibility = View.GONE
            binding.layToolbar.ivFav.visibility = View.GONE
            binding.layToolbar.ivAdd.visibility = View.GONE
            binding.layToolbar.ivScan.visibility = View.GONE
            binding.layToolbar.ivAnnouncement.visibility = View.GONE
            binding.layToolbar.ivDisplay.visibility = View.GONE
            binding.layToolbar.ivSync.visibility = View.VISIBLE
            binding.layToolbar.laySearch.visibility = View.GONE
            binding.layToolbar.ivRepair.visibility =
                if (sharedDataViewModel.visibilitySettingsMap["Repair"] == true)
                    View.VISIBLE else View.GONE
            binding.layToolbar.ivClearLastSync.visibility = View.VISIBLE
        } else if (destinationLabel == BatchPrintFragment::class.simpleName ||
            destinationLabel == HistoryDetailFragment::class.simpleName
        ) {
            hideToolbarIcons()
        } else if (destinationLabel == TrainingFragment::class.simpleName || destinationLabel == RecipeFragment::class.simpleName) {
            binding.layToolbar.editSearch.hint =
                sharedDataViewModel.getLocalisedString("search_hint_title", getString(R.string.search_hint_title))
            binding.layToolbar.ivAnnouncement.visibility = View.GONE
            binding.layToolbar.ivSort.visibility = View.GONE
            binding.layToolbar.ivClearLastSync.visibility = View.GONE
            binding.layToolbar.ivFav.visibility = View.GONE
            binding.layToolbar.ivSync.visibility = View.GONE
            binding.layToolbar.ivAdd.visibility = View.GONE
            binding.layToolbar.ivRepair.visibility = View.GONE
            binding.layToolbar.ivScan.visibility = View.GONE
            binding.layToolbar.ivDisplay.visibility = View.GONE
            binding.layToolbar.laySearch.visibility = View.VISIBLE
        } else if (destinationLabel == HelpFragment::class.simpleName ||
            destinationLabel == SupportFragment::class.simpleName ||
            destinationLabel == ItemDetailFragment::class.simpleName ||
            destinationLabel == PdfViewerFragment::class.simpleName ||
            destinationLabel == WebViewFragment::class.simpleName
        ) {
            hideToolbarIcons()
        } else if (destinationLabel == HistoryFragment::class.simpleName) {
            binding.layToolbar.ivAnnouncement.visibility = View.GONE
            binding.layToolbar.ivFav.visibility = View.GONE
            binding.layToolbar.ivSync.visibility = View.VISIBLE
            binding.layToolbar.ivSort.visibility = View.GONE
            binding.layToolbar.ivClearLastSync.visibility = View.GONE
            binding.layToolbar.ivAdd.visibility = View.GONE
            binding.layToolbar.ivRepair.visibility = View.GONE
            binding.layToolbar.ivScan.visibility = View.GONE
            binding.layToolbar.ivDisplay.visibility = View.GONE
            binding.layToolbar.laySearch.visibility = View.GONE
        }
    }

    /**
     * This asks whether to upload the instruction and sync logs. Any exception from building the
     * dialog is caught and printed.
     */
    fun showInstructionErrorAlert() {
        try {
            MPUtils.showCustomAlertDialog(
                this,
                sharedDataViewModel.getLocalisedString(
                    "report_alert",
                    getString(R.string.report_alert)
                ),
                sharedDataViewModel.getLocalisedString(
                    "report_message",
                    getString(R.string.report_message)
                ),
                sharedDataViewModel.getLocalisedString("report_title", getString(R.string.report_title)),
                {
                    // The upload progress stays open until the observer or the empty case below
                    // dismisses it. The upload URL comes from the BASE_URL_ERROR_LOG preference.
                    showProgress(ProgressType.UploadData)
                    val url =
                        this.userPreferences.getString("BASE_URL_ERROR_LOG", "")
                    val workManagerGlobal = WorkManager.getInstance(this)
                    val logFilelisttoUpload: ArrayList<String> = ArrayList()
                    val baseDir = MPApplication.getExternalDir()
                    val instructionFileName = "menupilot_instruction_log.html"
                    val syncFilePath = "menupilot_sync_log.html"
                    val instructionFile = File(baseDir, instructionFileName)
                    // Only files that exist and have content are queued. The worker receives their
                    // names relative to MPApplication.getExternalDir(), not full paths.
                    if (instructionFile.exists() && instructionFile.length() > 0) {
                        logFilelisttoUpload.add(instructionFileName)
                    }
                    val syncLogFile = File(baseDir, syncFilePath)
                    if (syncLogFile.exists() && syncLogFile.length() > 0) {
                        logFilelisttoUpload.add(syncFilePath)
                    }
                    if (logFilelisttoUpload.size > 0) {
                        // The worker's input holds the file names under "UploadFileName" and the
                        // target under "UploadURL".
                        val data = Data.Builder().putStringArray(
                            "UploadFileName",
                            logFilelisttoUpload.toTypedArray()
                        )
                            .putString("UploadURL", url).build()
                        val workRequest =
                            OneTimeWorkRequest.Builder(UploadWorker::class.java).addTag(
                                "UploadinstructionlogFile"
                            ).setInputData(data)
                        // The CONNECTED constraint keeps the work queued until a network is
                        // available, so the progress can stay on screen while the device is
                        // offline.
                        val constraints = Constraints.Builder()
                        constraints.setRequiredNetworkType(NetworkType.CONNECTED)
                        val workRequestBuilt =
                            workRequest.setConstraints(constraints.build()).build()
                        workManagerGlobal.enqueue(workRequestBuilt)
                        // The work's status LiveData is observed with this activity as owner, so
                        // UploadLogObserver stops receiving updates once the activity is
                        // destroyed.
                        workManagerGlobal.getWorkInfoByIdLiveData(workRequestBuilt.id)
                            .observe(this, UploadLogObserver(this))
                    } else {
                        // With no log to send, no work is queued and the progress closes straight
                        // away.
                        dismissProgress()
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The error toast shows only when userConfiguration is null. A view other than settings yields
     * Unit, so nothing happens and no toast appears.
     */
    private fun checkAdminPasswordNLaunch(view: View) {
        val result = userConfiguration?.let { config ->
            if (view.id == binding.sideMenu.settings.id) {
                if (config.isRequiredAdminPassword == true) {
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            isAdminPasswordPending = true
                            showAdminPasswordDialog("settings")
                        }
                    }
                } else {
                    onNavigationClick(binding.sideMenu.settings, true)
                }
            }
        }

        if (result == null) {
            makeStatusToast(
                sharedDataViewModel.getLocalisedString(
                    "home_some_things_went_wrong",
                    getString(R.string.home_some_things_went_wrong)
                ), this, false
            )
        }
    }

    /**
     * Each value picks the text and animation that showProgress gives the shared loader.
     */
    enum class ProgressType {
        ConnectingPrinter, SyncData, Printing, Loading, Updating, DeleteBatch, DeleteItem, UploadData, DownloadData, VerifyingPin,
        DeleteCategory,
        HistorySync,
    }

    /**
     * action is used only for SyncData, and cancelaction only for ConnectingPrinter, HistorySync
     * and Printing, which also pass true to showLoader. Every other type uses the loader's
     * defaults for the remaining arguments.
     */
    fun showProgress(
        type: ProgressType,
        action: () -> Unit = {},
        cancelaction: () -> Unit = {},
    ) {
        when (type) {
            ProgressType.ConnectingPrinter -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString(
                        "connecting_printer",
                        getString(R.string.connecting_printer)
                    ),
                    R.raw.connecting1_animation,
                    {},
                    true,
                    cancelaction
                )
            }

            ProgressType.SyncData -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("syncing", getString(R.string.syncing)),
                    R.raw.sync_data,
                    action
                )
            }

            ProgressType.HistorySync -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("syncing", getString(R.string.syncing)),
                    R.raw.sync_data,
                    {},
                    true,
                    cancelaction
                )
            }

            ProgressType.Printing -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("printing", getString(R.string.printing)),
                    R.raw.printing_animation,
                    {},
                    true,
                    cancelaction
                )
            }

            ProgressType.Updating -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("saving", getString(R.string.saving)),
                    R.raw.save_animation
                )
            }

            ProgressType.Loading -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("loading", getString(R.string.loading)),
                    R.raw.login_progress
                )
            }

            ProgressType.DeleteBatch -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString(
                        "deleting_batch",
                        getString(R.string.deleting_batch)
                    ),
                    R.raw.delete_animation
                )
            }

            ProgressType.DeleteItem -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("delete_item", getString(R.string.delete_item)),
                    R.raw.delete_animation
                )
            }

            ProgressType.DeleteCategory -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString(
                        "deleting_category",
                        getString(R.string.deleting_category)
                    ),
                    R.raw.delete_animation
                )
            }

            ProgressType.UploadData -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("uploading", getString(R.string.uploading)),
                    R.raw.upload
                )
            }

            ProgressType.DownloadData -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString("downloading", getString(R.string.downloading)),
                    R.raw.download
                )
            }

            ProgressType.VerifyingPin -> {
                loader.showLoader(
                    sharedDataViewModel.getLocalisedString(
                        "verify_pin_message",
                        getString(R.string.verify_pin_message)
                    ),
                    R.raw.verifying_pin
                )
            }
        }
    }

    /**
     * Like addNewItem, this reads its listener from the instance passed in and shows the dialog
     * with that instance's fragment manager.
     */
    internal fun showAddCategorySubDialog(activityInstance: MainActivity) {
        val newCategoryDlg =
            AddCategorySubDialogFragment(activityInstance.addCategorySubListener)
        newCategoryDlg.show(activityInstance.supportFragmentManager, null)
    }

    /**
     * After a category is added, this reloads the category list, tells the home fragment to reload
     * with the new name, and returns focus to the search field.
     */
    private val addCategorySubListener =
        object : AddCategorySubDialogFragment.OnNewCategoryListener {
            override fun onCategoryAdded(
                category: Category,
            ) {
                // The sort order comes from SORT_ASC and defaults to ascending when unset.
                val b = userPreferences.getBooleanValue("SORT_ASC", true)
                mainViewModel.getCategoryList(b)
                val host =
                    supportFragmentManager.findFragmentById(R.id.frame)
                if (host != null) {
                    val home =
                        host.childFragmentManager.primaryNavigationFragment
                    // Home reloads only when it is the visible destination. On any other page only
                    // the view-model list is refreshed.
                    if (home != null && home is ItemHomeFragment) {
                        home.reloadCategories(category.name)
                    }
                }
                // Focus goes back to the search field after 400 ms, once the add-category dialog
                // has closed.
                Handler(Looper.getMainLooper()).postDelayed(
                    { binding.layToolbar.editSearch.requestFocus() },
                    400
                )
            }
        }

    /**
     * On home, back asks whether to log out instead of leaving the activity. Every other page uses
     * the default back behaviour.
     */
    override fun onBackPressed() {
        val host =
            supportFragmentManager.findFragmentById(binding.frame.id) as NavHostFragment
        val currentFragment =
            host.childFragmentManager.primaryNavigationFragment
        if (currentFragment is ItemHomeFragment) {
            openLogoutDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * UsbReceiver is registered for USB attach, detach and the app's USB-permission action.
     * onDestroy unregisters it.
     */
    private fun initBroadcast() {
        broadcastReceiver = UsbReceiver(this)
        val theFilter = IntentFilter()
        theFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED")
        theFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED")
        theFilter.addAction("com.dordefen.menupilot.action.USB_PERMISSION")

        this.registerReceiver(broadcastReceiver, theFilter)
    }

    /**
     * The six navigation items share the throttled listener. Help uses setSafeOnClickListener with
     * its own action instead.
     */
    private fun setNavigationClickListener() {
        binding.sideMenu.home.setOnClickListener(navClickListener)
        binding.sideMenu.batch.setOnClickListener(navClickListener)
        binding.sideMenu.training.setOnClickListener(navClickListener)
        binding.sideMenu.recipe.setOnClickListener(navClickListener)
        binding.sideMenu.settings.setOnClickListener(navClickListener)
        binding.sideMenu.history.setOnClickListener(navClickListener)

        binding.sideMenu.help.setSafeOnClickListener(NavigationClickAction(this))
    }

    /**
     * The binding has to be inflated and the NavController obtained before the observers and
     * listeners below, because their callbacks read both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        selectedNavId = binding.sideMenu.home.id
        toolbarBinding = binding.layToolbar
        setContentView(binding.root)

        // Clearing APPEARANCE_LIGHT_STATUS_BARS gives light status-bar icons on Android 11 and
        // later. Older versions keep the theme's appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }

        val host =
            supportFragmentManager.findFragmentById(binding.frame.id) as NavHostFragment
        navController = host.navController
        navController.addOnDestinationChangedListener(navControllerListener)
        // The side menu marks the entry of the page that is open.
        navController.addOnDestinationChangedListener(app.di.DestinationChangeListener(this))
        // NavigationUI ties binding.navigation to the controller. The side-menu click listeners
        // set later still navigate on their own through onNavigationClick.
        NavigationUI.setupWithNavController(binding.navigation, navController)
        selectedNavId = binding.sideMenu.home.id
        toolbarBinding.editSearch.isFocusableInTouchMode = true

        initBroadcast()
        Log.d(
            "TAG", "onCreate: ${
                userPreferences.getBooleanValue(
                    "IsRepair",
                    false
                )
            }"
        )
        // The Bluetooth check runs one second after creation, once the window is up, rather than
        // inside onCreate.
        Handler(Looper.getMainLooper()).postDelayed({
            ensureBluetoothEnabled()
        }, 1000L)

        // When visibility settings change, the toolbar is rebuilt for whatever destination is
        // current, so icon rules that depend on the map stay in step.
        sharedDataViewModel.visibilitySettingsLiveData.observe(this) {
            host.navController.currentDestination?.label?.let { label ->
                updateToolbarIcons(label.toString())
            }
        }
        sharedDataViewModel.visibilitySettingsLiveData.observe(this, MainVisibilityObserver(this, host))
        historySynViewModel.statusLiveData.observe(this) {
            dismissProgress()
        }
        sharedDataViewModel.localisationItemsLiveData.observe(this) { items ->
            Log.d("TAG", "localisationItems: $items")
        }
        sharedDataViewModel.userConfigurationLiveData.observe(this) {
            binding.navigation.invalidate()
        }
        // The same userConfiguration stream is also handled by SyncStateObserver, in addition to
        // the redraw observer above.
        sharedDataViewModel.userConfigurationLiveData.observe(this, SyncStateObserver(this, 1))
        mainViewModel.languages.observe(this) { languages ->
            languageList = languages
        }
        mainViewModel.homeSyncResult.observe(this, SyncStateObserver(this, 0))
        mainViewModel.settingsSyncResult.observe(this, SyncStatusObserver(this, 0))
        mainViewModel.languageSyncResult.observe(this, AnnouncementsObserver(this, 0))

        setNavigationClickListener()

        // The toolbar shows the full name, or the part of the username before "@" when both names
        // are empty, plus the username itself.
        val profile = userPreferences.getUserProfile()
        Log.d("TAG", "setUpUserDetails: $profile")

        var username = profile.username as String
        toolbarBinding.tvUsername.filters = arrayOf<InputFilter>(LengthFilter(30))
        toolbarBinding.tvUseremail.filters = arrayOf<InputFilter>(LengthFilter(30))
        var mforName = ""
        var firstName = profile.firstName
        if (firstName == null) {
            firstName = ""
        }
        var lastName = profile.lastName
        if (lastName == null) {
            lastName = ""
        }

        if (!username.isNullOrEmpty()) {
            val userNameBeforeAt = username.subSequence(0, username.indexOf("@"))
            mforName = if (profile.firstName.isNullOrEmpty() && profile.lastName.isNullOrEmpty()) {
                userNameBeforeAt.toString()
            } else {
                String.format("%s %s", firstName, lastName)
            }

            // Anything of 30 characters or more is cut to 28 characters plus an ellipsis, 29 in
            // total, so it fits the 30-character LengthFilter set above. For example, a
            // 35-character name shows its first 28 characters and "…".
            if (mforName.length >= 30) {
                mforName = String.format("%s\u2026", mforName.subSequence(0, 28))
            }
            if (username.length >= 30) {
                username = String.format("%s\u2026", username.subSequence(0, 28))
            }

            toolbarBinding.tvUsername.text = mforName

            toolbarBinding.tvUseremail.text = username
        }
        toolbarBinding.layUserdetail.setOnClickListener {
            openLogoutDialog()
        }
        toolbarBinding.ivSync.setOnClickListener {
            openSyncDialog()
        }

        mainViewModel.categories.observe(this, SyncStatusObserver(this, 1))
        mainViewModel.announcements.observe(this, AnnouncementsObserver(this, 1))
        mainViewModel.syncTimerInfo.observe(this) {
            dismissProgress()
        }
        // MainActivityTask is posted to run after onCreate returns, on a later pass of the main
        // looper.
        Handler(Looper.getMainLooper()).post(MainActivityTask(this, 0))

        MPUtils.setLocale(this, userPreferences)
        val userName = userPreferences.getUserProfile().username
        val version = userPreferences.getAppVersion()

        MPApplication.setCrashlyticsData(userName, version)

        // The upgrade sync runs only when the flag is set and repair mode is off. The flag is
        // cleared first, so the sync is tried once, and an offline launch only shows the toast.
        if (userPreferences.getBooleanValue("performUpgradeSync", false) && !userPreferences.getBooleanValue(
                "IsRepair",
                false
            )
            ) {
            userPreferences.saveBoolean("performUpgradeSync", false)
            if (MPUtils.isNetworkAvailable()) {
                userPreferences.saveBoolean("is_for_admin_password_sync", false)

                val serial: String = MPUtils.getDeviceSerial(this)?:""
                mainViewModel.performHomeSync(serial, true)
            } else {
                makeStatusToast(
                    sharedDataViewModel.getLocalisedString(
                        "internet_connection",
                        getString(R.string.no_connection)
                    ), this, false
                )
            }
        }
    }

    /**
     * If unregistering throws, for example because initBroadcast never ran, the catch prints the
     * error and the two timer cancels after it are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(broadcastReceiver)
            timer.cancel()
            delayTimer?.cancel()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Only request code 1011 is handled. Every denied permission in the result gets its own
     * follow-up dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1011 -> {
                if (grantResults.isNotEmpty()) {
                    val permissionResults = HashMap<String, Int>()
                    for (index in grantResults.indices) {
                        // Only denied entries are collected, so a fully granted result shows no
                        // dialog.
                        if (grantResults[index] == PackageManager.PERMISSION_DENIED)
                            permissionResults[permissions[index]] = grantResults[index]
                    }
                    if (permissionResults.isNotEmpty()) {
                        val keys = permissionResults.keys
                        for (item in keys) {
                            val checkPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                                this, item
                            )
                            // When a rationale should be shown, the OK button runs
                            // ensureBluetoothEnabled again, which asks for the permissions once
                            // more.
                            if (checkPermission) {
                                MPUtils.showCustomAlertDialog(
                                    this, getString(R.string.permission_required),
                                    "Some permissions are required to do the task.",
                                    getString(R.string.ok), {
                                        ensureBluetoothEnabled()
                                    }
                                )
                            } else {
                                // When no rationale applies, the user is sent to the app's system
                                // settings page. The dialog is stored in syncDialog, so it is not
                                // shown while another dialog held there is open.
                                if (syncDialog?.isShowing != true) {
                                    syncDialog = MPUtils.showCustomAlertDialog(
                                        this, getString(R.string.permission_required),
                                        "You have denied few important permission which are needed for the application. Please allow all permission at Settings -> Permissions",
                                        getString(R.string.go_to_settings), {
                                            val intent =
                                                Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                                                        .fromParts(
                                                            "package", this.packageName, null
                                                        )
                                                )
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(intent)
                                        }
                                    )
                                    // The field is cleared when this dialog closes, so the next
                                    // check sees no dialog showing.
                                    syncDialog?.setOnDismissListener {
                                        syncDialog = null
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is cleared on every resume so the search field does not take focus and bring up
        // the keyboard when the activity comes back.
        toolbarBinding.editSearch.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        val bundle = intent
        if (bundle != null) {
            // The extra is reset on the activity's own intent after being read, so the upload
            // alert appears once and not on every later onStart.
            if (intent.getBooleanExtra("showInstrErrorUpload", false)) {
                intent.putExtra("showInstrErrorUpload", false)
                showInstructionErrorAlert()
            }
        }
    }

    override fun onPrintFinished() {

    }
}
