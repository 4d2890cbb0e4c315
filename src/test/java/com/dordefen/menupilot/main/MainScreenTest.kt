/*
 * Drives MainActivity under Robolectric after a login against the local backend. Each test taps
 * toolbar icons, side-menu entries or popup rows, then checks the navigation destination, dialogs,
 * toasts, preferences, started activities or database rows that result. Each test starts from the
 * Activity that the @Before step builds, so tests share only what the app's preferences and
 * AppDriver's database hold. Work that finishes later is awaited with idleUntil, which polls a
 * condition and returns whether it came true. Database reads are wrapped in offMain so they run
 * off the main thread.
 */
package com.dordefen.menupilot.main

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.ui.item.ItemSearchFragment
import com.dordefen.TILE_SIZE
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment
import app.ui.listeners.OptionListAdapter
import com.dordefen.menupilot.data.model.entitymodel.Announcement
import com.dordefen.menupilot.ui.dialogfrags.AddCategoryDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.MPKeyLabelDialogFragment
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppDriver.offMain
import stubserver.LocalBackend
import stubserver.AppHostTest

/** The main screen after a login, whose sync brings the server's visibility settings. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppHostTest() {
    /**
     * Read through AppDriver on every access rather than held, so a test always sees the database
     * AppDriver returns at that moment.
     */
    private val db get() = AppDriver.database()
    /**
     * Reassigned by tests that reopen Main, so later steps act on the new screen rather than the
     * finished one.
     */
    private lateinit var main: MainActivity

    @Before
    fun logInAndSyncSettings() {
        // The app has to point at the local backend before the login, because mainAfterTheLogin's
        // sync brings the rows that the tests below rely on.
        LocalBackend.pointAppAtIt(app)
        main = AppDriver.mainAfterTheLogin()
    }

    /**
     * Robolectric's most recently shown Dialog. Tests call this again after each tap, because a
     * newer dialog replaces the earlier one as latest.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun sideMenuShowsTheServersPagesAndOpensOne() {
        // The stand-in's visibility rows hide History for this user and show Training.
        assertEquals(View.GONE, main.binding.sideMenu.history.visibility)
        assertEquals(View.VISIBLE, main.binding.sideMenu.training.visibility)
        main.binding.sideMenu.training.performClick()
        // Navigation completes asynchronously, so the destination is polled until it becomes the
        // training screen.
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.trainingFragment })
    }

    @Test
    fun sortFlipsTheOrderAndReopensMain() {
        // Reads the current order with ascending as the default, so the test works whichever way
        // the preference was left.
        val ascending = main.userPreferences.getBooleanValue("SORT_ASC", true)
        main.toolbarBinding.ivSort.performClick()
        assertEquals(!ascending, main.userPreferences.getBooleanValue("SORT_ASC", true))
        // Flipping the sort restarts MainActivity itself, which shows up as the next Activity it
        // started.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun keyLabelCodeIsSavedAndAWrongLengthIsRefused() {
        main.toolbarBinding.ivScan.performClick()
        val dialog = latestDialog()
        // A seven-digit code is refused. A toast asks for a valid code, and the dialog stays open
        // so the user can correct it.
        dialog.findViewById<EditText>(R.id.edit_barcode).setText("1612260")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(main.getString(R.string.please_enter_valid_barcode), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // A fourteen-digit code is accepted. The dialog closes, and the code lands among the
        // unsynced print-scan labels before the saved toast follows.
        dialog.findViewById<EditText>(R.id.edit_barcode).setText("16122600050102")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        assertFalse(dialog.isShowing)
        // The insert happens asynchronously, so the unsynced batch is read off the main thread
        // repeatedly until the row appears.
        assertTrue(idleUntil { offMain { db.printScanLabelDao().getUnsyncedBatch() }.any { it.labelId == "16122600050102" } })
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.scanned_and_saved) })
        // The code's last two digits allow two scans of this roll: a third is past its limit.
        for (toast in listOf(R.string.scanned_and_saved, R.string.scan_limit)) {
            // Clearing the toasts stops an earlier saved message from satisfying the next wait.
            ShadowToast.reset()
            main.toolbarBinding.ivScan.performClick()
            latestDialog().findViewById<EditText>(R.id.edit_barcode).setText("16122600050102")
            latestDialog().findViewById<View>(R.id.btn_submit).performClick()
            // The first pass is the code's second scan and must show scanned_and_saved. The second
            // pass is its third and must show scan_limit.
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(toast) })
        }

        // A scanned code is saved the same way.
        main.toolbarBinding.ivScan.performClick()
        // btn_scan starts a scanner for a result instead of reading the text box.
        latestDialog().findViewById<View>(R.id.btn_scan).performClick()
        val scan = shadowOf(main).nextStartedActivityForResult
        // The scanner is started through an intent whose component is MPKeyLabelDialogFragment's
        // class name.
        assertEquals(MPKeyLabelDialogFragment::class.java.name, scan.intent.component!!.className)
        // Handing RESULT_OK with a code extra back to Main plays the part of a finished scan. That
        // code must then be saved like a typed one.
        shadowOf(main).receiveResult(scan.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("code", "16122600070203"))
        assertTrue(idleUntil { offMain { db.printScanLabelDao().getUnsyncedBatch() }.any { it.labelId == "16122600070203" } })
    }

    @Test
    fun logoutFromTheUserMenuReturnsToLogin() {
        main.toolbarBinding.layUserdetail.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // ShadowPopupMenu exposes the listener, so the logout item is chosen without the popup
        // being drawn or tapped.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.iv_logout))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Login learns that it was reached by a logout through the isFromLogout extra.
        assertTrue(next.getBooleanExtra("isFromLogout", false))
    }

    /**
     * Returns the first fragment of type T among the Activity's top-level fragments, or null. It
     * does not look into child fragment managers such as the nav host's.
     */
    private inline fun <reified T> shown(): T? = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun settingsOpenBehindTheAdminPasswordAndAWrongOneIsRefused() {
        main.binding.sideMenu.settings.performClick()
        // The password dialog appears asynchronously. Once its view exists, its binding can be
        // used.
        assertTrue(idleUntil { shown<AdminPasswordDialogFragment>()?.view != null })
        val gate = shown<AdminPasswordDialogFragment>()!!
        // Waits, without asserting, until the gate's userConfiguration can be read without an
        // exception, before any password is typed.
        idleUntil { runCatching { gate.userConfiguration }.isSuccess }
        gate.binding.inputCategory.setText("0000")
        gate.binding.buttonAdd.performClick()
        assertEquals(main.getString(R.string.wrong_admin_password), ShadowToast.getTextOfLatestToast())
        // After a wrong password, the toast is shown and navigation has not reached Settings.
        assertTrue(main.navController.currentDestination?.id != R.id.settingsFragment)

        gate.binding.inputCategory.setText("1234")
        gate.binding.buttonAdd.performClick()
        // With the accepted password, navigation moves to Settings asynchronously.
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.settingsFragment })
    }

    /** A dialog open when the screen turns closes, as its listener goes with the old screen, and the turned screen runs on. */
    @Test
    fun aDialogOpenWhenTheScreenTurnsClosesWithIt() {
        // A separate Activity built from Main's own intent, so that recreate() can be driven
        // through its controller.
        val screen = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        // Two seconds of main-looper time let its start-up work run before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.get().binding.sideMenu.settings.performClick()
        assertTrue(idleUntil { screen.get().supportFragmentManager.fragments.any { it is AdminPasswordDialogFragment } })
        // recreate() destroys and rebuilds the Activity. The old password dialog must not come
        // back in the new one.
        screen.recreate()
        assertTrue(idleUntil { screen.get().supportFragmentManager.fragments.none { it is AdminPasswordDialogFragment } })
        // Opening Settings again on the rebuilt screen shows that it still responds.
        screen.get().binding.sideMenu.settings.performClick()
        assertTrue(idleUntil { screen.get().supportFragmentManager.fragments.any { it is AdminPasswordDialogFragment } })
        // Both timers are cancelled so their scheduled work does not run past the end of the test.
        screen.get().delayTimer?.cancel()
        screen.get().timer.cancel()
    }

    @Test
    fun favouriteFilterTurnsOnBehindTheGateAndOffAtOnce() {
        assertFalse(main.userPreferences.isFavouriteItem())
        // Turning favourites on opens the admin password gate instead of changing the preference.
        main.toolbarBinding.ivFav.performClick()
        // Favourites stay off until the right admin password is given.
        assertFalse(main.userPreferences.isFavouriteItem())
        assertTrue(idleUntil { shown<AdminPasswordDialogFragment>()?.view != null })
        val gate = shown<AdminPasswordDialogFragment>()!!
        idleUntil { runCatching { gate.userConfiguration }.isSuccess }
        gate.binding.inputCategory.setText("1234")
        gate.binding.buttonAdd.performClick()
        // The preference is set as soon as the password is accepted, so no wait is needed.
        assertTrue(main.userPreferences.isFavouriteItem())
        // A second tap turns favourites off with no gate.
        main.toolbarBinding.ivFav.performClick()
        assertFalse(main.userPreferences.isFavouriteItem())
    }

    @Test
    fun announcementsListTheServersRows() {
        main.toolbarBinding.ivAnnouncement.performClick()
        assertTrue(idleUntil { shown<MPDialogFragment>()?.view != null })
        // The rows come from the list's OptionListAdapter and are each cast to Announcement. After
        // login, the only expected title is Welcome.
        val rows = (shown<MPDialogFragment>()!!.binding.recyclerView.adapter as OptionListAdapter).items
        assertEquals(listOf("Welcome"), rows.map { (it as Announcement).title })
    }

    @Test
    fun anAnnouncementWithATitleOnlyIsListed() {
        // The portal lets an announcement go out with a title and no description.
        offMain { db.announcementDao().insertAll(listOf(Announcement(3, "Fridge check", null, true, ""))) }
        // Main is reopened so the announcement dialog reads the database with the row just
        // inserted.
        main = AppDriver.openMain()
        main.toolbarBinding.ivAnnouncement.performClick()
        assertTrue(idleUntil { shown<MPDialogFragment>()?.view != null })
        val list = shown<MPDialogFragment>()!!.binding.recyclerView
        // The rendered texts are polled because the rows are bound after layout.
        assertTrue(idleUntil { "Fridge check" in AppDriver.texts(list) })
        // The text from the data already present is still listed next to the title-only row.
        assertTrue("New labels from Monday" in AppDriver.texts(list))
    }

    @Test
    fun clearLastSyncAsksThenClearsIt() {
        main.userPreferences.saveLastSyncTime("12/16/26 08:00:00")
        main.toolbarBinding.ivClearLastSync.performClick()
        // The confirmation dialog's reset button clears the time at once and shows a success
        // toast.
        latestDialog().findViewById<View>(R.id.btn_reset).performClick()
        // A cleared sync time reads back as an empty string.
        assertEquals("", main.userPreferences.getLastSyncTime())
        assertEquals(main.getString(R.string.clear_sync_successful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheDeviceAndVersion() {
        main.toolbarBinding.layUserdetail.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Chooses About through the popup's listener, in the same way as logout.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.iv_abt))
        val about = latestDialog()
        assertTrue(about.isShowing)
        assertEquals(main.getString(R.string.RELEASE_DATE), about.findViewById<TextView>(R.id.tv_release_date).text.toString())
        assertEquals("Android ${android.os.Build.VERSION.RELEASE} VANILLA_ICE_CREAM", about.findViewById<TextView>(R.id.tv_os_version).text.toString())
        // The info icon shows the version with its code.
        AppDriver.tap(about.findViewById(R.id.img_info))
        // The version name and code appear as "name (code)" followed by a trailing space.
        assertEquals("1.0 (1) ", about.findViewById<TextView>(R.id.tv_app_version_number).text.toString())
        // Its close icon closes it.
        AppDriver.tap(about.findViewById(R.id.iv_close))
        assertFalse(about.isShowing)
    }


    @Test
    fun addOffersCategoryOrItemAndACategoryAsksForTheAdminPassword() {
        main.toolbarBinding.ivAdd.performClick()
        assertTrue(idleUntil { shown<AddCategoryDialogFragment>()?.view != null })
        // Calls Main's category listener directly, as choosing a category in the add dialog would,
        // and expects the admin gate next.
        main.categoryDialogListner.onAddCategory()
        assertTrue(idleUntil { shown<AdminPasswordDialogFragment>() != null })
    }

    @Test
    fun typingInTheSearchBoxOpensItemSearchWithTheMatches() {
        offMain {
            // The rows go in off the main thread before any typing: an active, undeleted category
            // and an item in it.
            db.categoryDao().insertAll(listOf(Category(id = "C1", name = "Soups", status = 1, isDeleted = false, isLocationPermissionRemoved = 0)))
            db.itemDao().insertAll(listOf(Item(id = "I1", name = "Tomato soup", categoryId = "C1", status = 1, isDeleted = false)))
        }
        // Typing alone, with no submit, moves navigation to item search.
        main.binding.layToolbar.editSearch.setText("Tom")
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.itemSearchFragment })
        // ItemSearchFragment lives among the nav host's child fragments, so it is looked up there
        // on each call instead of with shown().
        val search = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ItemSearchFragment>().firstOrNull() }
        // The partial text "Tom" must match "Tomato soup" among the adapter's items.
        assertTrue(idleUntil { search()?.itemListAdapter?.items?.any { it.title == "Tomato soup" } == true })
    }

    @Test
    fun displaySettingsSaveTheTileSizeAndTheTimeFormat() {
        main.toolbarBinding.ivDisplay.performClick()
        // idle() runs the pending transaction that adds the dialog under the "dialog" tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.findFragmentByTag("dialog") as DisplaySettingsFragment
        // checkOne is the choice that the asserts below expect to become TILE_SIZE.LARGE.
        settings.binding.checkOne.performClick()
        // The language, date format and time format lists each open on a tap.
        for (list in listOf(settings.binding.dropdownTwo, settings.binding.dropdownThree, settings.binding.dropdownOne)) {
            list.requestRectangleOnScreen(android.graphics.Rect(0, 0, list.width, list.height), true)
            AppDriver.tap(list)
            assertTrue(list.isPopupShowing)
            // Each popup is dismissed so the next list opens on its own.
            list.dismissDropDown()
        }
        // 24 hrs picked from the time formats is kept as HH:mm.
        val times = settings.binding.dropdownOne
        // Calls the list's listener directly with position 1 and a row view built by its adapter,
        // instead of tapping a popup row.
        times.onItemClickListener.onItemClick(null, times.adapter.getView(1, null, android.widget.FrameLayout(main)), 1, 1)
        settings.binding.saveButton.performClick()
        assertEquals(TILE_SIZE.LARGE, main.sharedDataViewModel.tileSize.value)
        // The preference keeps the size's column count under TILE_SIZE, not its name.
        assertEquals(TILE_SIZE.LARGE.columns, main.userPreferences.sharedPrefs.getInt("TILE_SIZE", 0))
        assertEquals("HH:mm", main.userPreferences.getString("selected_time_format", ""))
        assertEquals(main.getString(R.string.display_saved_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun repairWipesTheDataAndReopensLoginInRepairMode() {
        main.toolbarBinding.ivRepair.performClick()
        val confirm = latestDialog()
        // The first confirmation leads to a second dialog, so the wait is for the latest dialog to
        // be a different one.
        confirm.findViewById<View>(R.id.btn_reset).performClick()
        assertTrue(idleUntil { latestDialog() !== confirm })
        // The second dialog's button is found through its window's decor view.
        latestDialog().window!!.decorView.findViewById<View>(R.id.btn_reset).performClick()
        // Main also asks to turn Bluetooth on; the repair's screen is the login one.
        var next: android.content.Intent? = null
        // Each poll takes the next started Activity if there is one and otherwise keeps the last.
        // It stops once a login intent appears, passing over other starts such as the Bluetooth
        // request.
        assertTrue(idleUntil { next = shadowOf(main).nextStartedActivity ?: next; next?.component?.className == LoginActivity::class.java.name })
        assertTrue(next!!.getBooleanExtra("isRepair", false))
        // Repair mode is also kept in preferences under IsRepair.
        assertTrue(main.userPreferences.getBooleanValue("IsRepair", false))
    }

    @Test
    fun morePopupOpensSupportHelpAndTheUtilityLabelWhereTheServerShowsIt() {
        // Each More-popup entry is paired with the fragment tag that choosing it must add.
        for ((entry, screen) in listOf(R.string.nav_support to "SupportFragment", R.string.nav_help to "HelpFragment", R.string.nav_utility to "MPUtilityPrintFragment")) {
            // Clicks the popup row that AppDriver matches to the entry's text.
            AppDriver.rowOf(AppDriver.morePopup(main), AppDriver.moreRow(main, entry)).performClick()
            assertTrue(screen, idleUntil { main.supportFragmentManager.findFragmentByTag(screen) != null })
        }
        // Where the visibility rows hide the Utility Label page, the popup does not list it (Main reopened: a login's sync would bring the server's row back).
        offMain { AppDriver.showPage("Utility Label", false) }
        main.finish()
        main = AppDriver.openMain()
        // A set delayTimer is the sign that the reopened Main has finished starting, so the popup
        // is read only after that.
        assertTrue(idleUntil { main.delayTimer != null })
        // Expected rows, in order: Help, Chat, Support, with no Utility Label.
        assertEquals(listOf(R.string.nav_help, R.string.nav_chat, R.string.nav_support).map { AppDriver.moreRow(main, it) }, AppDriver.texts(AppDriver.morePopup(main)))
    }
}
