/*
 * Checks the home screen's category tabs and item cards, the item detail pages, and the add,
 * modify and delete flows behind the admin password, with MainActivity running in Robolectric
 * against the stub backend. Setup logs in, writes categories and items into the app database off
 * the main thread, and only then opens MainActivity, so the home screen loads those rows. Tests
 * that need other server page settings change them, then finish and reopen MainActivity. The
 * helpers look up the shown destination under the navigation host, open tabs by their upper-case
 * titles, and let time pass before tapping a card.
 */
package com.dordefen.menupilot.items

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.view.View
import androidx.fragment.app.Fragment
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AddCategoryDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.item.ItemListFragment
import com.dordefen.menupilot.ui.item.ItemSearchFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailNutritionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.AppDriver
import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import org.robolectric.shadows.ShadowSpeechRecognizer
import stubserver.AppDriver.idleUntil
import stubserver.AppDriver.offMain
import stubserver.AppHostTest
import stubserver.LocalBackend
import stubserver.PairedZebraPrinter
import java.time.Duration

/** The home screen's categories and items, and an item's detail, after a login, on a kitchen tablet's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class ItemsTest : AppHostTest() {
    /**
     * A getter, so each use asks AppDriver for the database again.
     */
    private val db get() = AppDriver.database()
    /**
     * Replaced by the tests that finish and reopen the activity, so the helpers read it at each
     * call.
     */
    private lateinit var main: MainActivity

    @Before
    fun logInWithTheKitchensItems() {
        LocalBackend.pointAppAtIt(app)
        // The login comes first and its result is kept, so the rows below are in the database
        // before MainActivity opens with it.
        val next = AppDriver.logInForMain()
        offMain {
            // Names with :: form a group tab with sub-categories, so Drinks shows Hot and Cold; C7
            // is marked as locally added, which the duplicate-name and delete tests use.
            db.categoryDao().insertAll(listOf(
                Category(id = "C1", name = "Soups", status = 1, isDeleted = false, isLocationPermissionRemoved = 0),
                Category(id = "C5", name = "Drinks::Hot", status = 1, isDeleted = false, isLocationPermissionRemoved = 0),
                Category(id = "C6", name = "Drinks::Cold", status = 1, isDeleted = false, isLocationPermissionRemoved = 0),
                Category(id = "C7", name = "Specials", status = 1, isDeleted = false, isLocationPermissionRemoved = 0, categoryIsLocallyAdded = true)))
            // I1 starts as a favourite with barcode type 1 and is what the detail tests open
            // through Soups; I5 sits under Drinks::Hot.
            db.itemDao().insertAll(listOf(
                Item(id = "I1", name = "Tomato soup", categoryId = "C1", status = 1, isDeleted = false, isFav = true, barcodeTypeId = 1),
                Item(id = "I5", name = "Mint tea", categoryId = "C5", status = 1, isDeleted = false)))
        }
        main = AppDriver.openMain(next)
    }

    private fun navFragments(): List<Fragment> = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
    /**
     * single() fails unless exactly one home fragment is shown.
     */
    private fun home() = navFragments().filterIsInstance<ItemHomeFragment>().single()

    /**
     * Titles come from the tv_text view in each tab's custom view, in tab order.
     */
    private fun tabTitles() = home().binding!!.tabSupport.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tv_text).text.toString() } }

    /** Shows the tab titled [title] and waits for [text] on screen. */
    private fun openTab(title: String, text: String? = null) {
        // Titles show in upper case, so the name is upper-cased for both the wait and the index;
        // the assert's message lists the titles found.
        assertTrue(tabTitles().toString(), idleUntil { title.uppercase() in tabTitles() })
        home().binding!!.tabSupport.let { it.getTabAt(tabTitles().indexOf(title.uppercase()))!!.select() }
        // The optional text is looked for anywhere in the window, as a sign that the tab's list
        // has loaded.
        if (text != null) assertTrue(text, idleUntil { text in AppDriver.texts(main.window.decorView) })
    }

    /** Taps the card showing [text], past the list's tap throttle. */
    private fun tapCard(text: String) {
        val card = AppDriver.rowOf(main.window.decorView, text)
        // The looper is advanced between finding the card and clicking it, so the click comes
        // after the throttle's wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        card.performClick()
    }

    private fun openDetail(): ItemDetailFragment {
        openTab("Soups", "Tomato soup")
        tapCard("Tomato soup")
        // The detail's view can appear some time after the navigation, so it is awaited before the
        // pause below.
        assertTrue(idleUntil { navFragments().filterIsInstance<ItemDetailFragment>().firstOrNull()?.view != null })
        // The detail selects its first tab again 200 ms after opening, which would undo a page picked before then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        return navFragments().filterIsInstance<ItemDetailFragment>().single()
    }

    @Test
    fun groupCategoryOpensItsSubCategoriesAndASubCategoryItsItems() {
        // Opening the Drinks group tab shows its Hot sub-category card.
        openTab("Drinks", "Hot")
        // The Soups tab shows the server's icon for C1 in place of the placeholder (an icon that fails to load is hidden).
        val icon = home().binding!!.tabSupport.getTabAt(tabTitles().indexOf("SOUPS"))!!.customView!!.findViewById<ImageView>(R.id.iv_cat)
        // constantState identifies the placeholder image, so any other state means the loaded icon
        // replaced it.
        val placeholder = main.getDrawable(R.drawable.image_place_holder)!!.constantState
        assertTrue(idleUntil { icon.isShown && icon.drawable is BitmapDrawable && icon.drawable.constantState != placeholder })
        assertTrue("Cold" in AppDriver.texts(main.window.decorView))
        tapCard("Hot")
        // A sub-category opens ItemListFragment, which lists the items in it.
        assertTrue(idleUntil { navFragments().any { it is ItemListFragment } && "Mint tea" in AppDriver.texts(main.window.decorView) })
        tapCard("Mint tea")
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.itemDetailFragment })
    }

    @Test
    fun searchWithoutAMatchShowsTheNoDataView() {
        main.binding.layToolbar.editSearch.setText("Xyz")
        // Typing in the toolbar's search box moves navigation to the search destination; Xyz
        // matches none of the seeded items.
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.itemSearchFragment })
        val search = { navFragments().filterIsInstance<ItemSearchFragment>().firstOrNull() }
        val noData = { search()?.view?.findViewById<View>(R.id.no_data_layout) }
        assertTrue(idleUntil { noData()?.visibility == View.VISIBLE })
        // The no-data view must also show the no_data_available text.
        assertTrue(main.getString(R.string.no_data_available) in AppDriver.texts(noData()!!))
    }

    @Test
    fun heartOnACardFavouritesTheItemOnceFavouritesAreOnAndTheDetailsHeartUnfavouritesIt() {
        openTab("Soups", "Tomato soup")
        // Favourites are off until the toolbar's heart turns them on.
        tapHeartOf("Tomato soup")
        // With favourites off, the heart only shows the fav_option_msg toast.
        assertEquals(main.getString(R.string.fav_option_msg), ShadowToast.getTextOfLatestToast())
        // Turns favourites on in the stored preferences directly rather than through the toolbar.
        main.userPreferences.saveFavouriteItem(true)
        tapHeartOf("Tomato soup")
        // The flag is polled because the write lands after the click.
        assertTrue(idleUntil { offMain { db.itemDao().getItemWithFavourite("I1") }!!.isFavourite })
        assertEquals("Tomato soup - " + main.getString(R.string.added_fav), ShadowToast.getTextOfLatestToast())

        // The detail's heart takes it off again.
        tapCard("Tomato soup")
        assertTrue(idleUntil { navFragments().filterIsInstance<ItemDetailFragment>().firstOrNull()?.view != null })
        val detail = navFragments().filterIsInstance<ItemDetailFragment>().single()
        // The detail's isFavourite is awaited before its heart is tapped, so that the tap turns
        // the favourite off.
        assertTrue(idleUntil { detail.isFavourite })
        detail.binding.imgFavorite.performClick()
        assertTrue(idleUntil { !offMain { db.itemDao().getItemWithFavourite("I1") }!!.isFavourite })
        assertEquals("Tomato soup - " + main.getString(R.string.removed_fav), ShadowToast.getTextOfLatestToast())
    }

    private fun tapHeartOf(text: String) {
        // icon_right in the card's row is the heart; idling the looper runs the work the click
        // queued.
        AppDriver.rowOf(main.window.decorView, text).findViewById<View>(R.id.icon_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addCategoryBehindTheAdminPasswordAndADuplicateNameIsRefused() {
        // Two rounds: Pies is new and must be saved once, while Specials already exists as the
        // locally added C7 and must be refused.
        for ((name, added) in listOf("Pies" to true, "Specials" to false)) {
            // categoryDialogListner is used as named; onAddCategory brings up the admin password
            // gate before the form.
            main.categoryDialogListner.onAddCategory()
            val form = pastTheAdminPassword<AddCategorySubDialogFragment>()
            form.binding.editColorCode.setText(name)
            // Text typed into editColorCode shows in the dialog's title.
            assertEquals(name, form.binding.includedLayout.titleText.text.toString())
            form.binding.saveButton.performClick()
            if (added) {
                // Saving closes the form; a dialog that is null also counts as closed.
                assertTrue(idleUntil { form.dialog == null || !form.dialog!!.isShowing })
                assertEquals(1, offMain { db.categoryDao().countLocallyAddedByName("Pies") })
            } else {
                assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.home_category_name_already_exist) })
                // The refused form stays open, so it is dismissed and the looper drained before
                // the loop goes on.
                form.dismiss()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    /** Types chef's admin password into the gate that Main shows and gives the form it opens. */
    private inline fun <reified T : Fragment> pastTheAdminPassword(): T {
        // The gate's view must exist before its fields are used.
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is AdminPasswordDialogFragment && it.view != null } })
        // last() takes the newest gate, in case one from an earlier round is still listed.
        val gate = main.supportFragmentManager.fragments.filterIsInstance<AdminPasswordDialogFragment>().last()
        // Waits until reading userConfiguration stops throwing; the result of this wait is not
        // asserted.
        idleUntil { runCatching { gate.userConfiguration }.isSuccess }
        gate.binding.inputCategory.setText("1234")
        // With the password typed, the add button opens form T, which must then be the only
        // fragment of its type.
        gate.binding.buttonAdd.performClick()
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is T && it.view != null } })
        return main.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun addItemBehindTheAdminPasswordSavesAFilledFormAndRefusesOneWithoutANameOnLabel() {
        main.toolbarBinding.ivAdd.performClick()
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is AddCategoryDialogFragment && it.view != null } })
        // The add dialog offers a choice, and the add_new_item entry leads to the item form behind
        // the gate.
        AppDriver.findText(main.supportFragmentManager.fragments.filterIsInstance<AddCategoryDialogFragment>().single().view!!, main.getString(R.string.add_new_item))!!.performClick()
        val form = pastTheAdminPassword<AddItemDialogFragment>()
        form.binding.batchCategoryEdit.performClick()
        // Opens the category chooser and picks Soups among the form's child fragments.
        PairedZebraPrinter.pickFrom("Soups") { form.childFragmentManager.fragments }
        form.binding.itemNameEdit.requestFocus()
        form.binding.itemNameEdit.setText("Pea soup")
        // The name on the label is still empty, so saving is refused with a toast and the dialog
        // stays open.
        form.binding.saveButton.performClick()
        assertEquals(main.getString(R.string.please_enter_item_name_on_label), ShadowToast.getTextOfLatestToast())
        assertTrue(form.dialog!!.isShowing)

        // Leaving the item name fills the name on the label with it.
        form.binding.itemNameOnLabelEdit.requestFocus()
        // Moving the focus alone copies the name, before any save.
        assertEquals("Pea soup", form.binding.itemNameOnLabelEdit.text.toString())
        form.binding.saveButton.performClick()
        // A saved item gives the success toast and closes the form.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.item_added_successfully) })
        assertTrue(form.dialog == null || !form.dialog!!.isShowing)
        // The new item shows as a card under Soups and opens its detail.
        openTab("Soups", "Pea soup")
        tapCard("Pea soup")
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.itemDetailFragment })
    }

    @Test
    fun aCategoryAddedHereIsDeletedAfterTheConfirmation() {
        openTab("Specials")
        // The delete icon is awaited on the Specials tab, the category seeded as locally added.
        assertTrue(idleUntil { home().binding!!.imgCategoryDelete.visibility == View.VISIBLE })
        home().binding!!.imgCategoryDelete.performClick()
        // OK in the confirmation dialog starts the delete.
        AppDriver.findText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()
        assertTrue(idleUntil { offMain { db.categoryDao().countLocallyAddedByName("Specials") } == 0 })
        // The tabs reload without it, and the first tab shows its sub-categories.
        assertTrue(tabTitles().toString(), idleUntil { tabTitles() == listOf("DRINKS", "SALADS", "SOUPS") })
        // Also waits for the loader to close, so the reload has ended.
        assertTrue(idleUntil { "Hot" in AppDriver.texts(main.window.decorView) && main.loader.dialog?.isShowing != true })
    }

    @Test
    fun detailShowsTheTabsTheServerAllowsAndDeletesTheItem() {
        val detail = openDetail()
        val tabs = detail.binding.tabSupport
        // Five pages with every server page on: index 3 is the nutrition page and 4 the modify
        // page.
        assertEquals(5, tabs.tabCount)
        // A swipe to the nutrition page (Robolectric does not run ViewPager2's smooth scroll that a tab tap starts).
        detail.binding.viewpagerSupport.setCurrentItem(3, false)
        assertTrue(idleUntil { detail.childFragmentManager.fragments.any { it is ItemDetailNutritionFragment && it.view != null } })

        assertTrue(idleUntil { detail.binding.imgDelete.visibility == View.VISIBLE })
        detail.binding.imgDelete.performClick()
        AppDriver.findText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()
        // No locally changed row for I1 may be left after the delete.
        assertTrue(idleUntil { offMain { db.itemDao().getLocallyChangedItems() }.none { it.id == "I1" } })
    }

    @Test
    fun modifyPageBehindTheAdminPasswordSavesAnEditAndSyncsTheServersBarcodeAndPrice() {
        val detail = openDetail()
        detail.binding.viewpagerSupport.setCurrentItem(4, false)
        // The modify page shows the admin gate among the detail's child fragments under the tag
        // dialog.
        assertTrue(idleUntil { detail.childFragmentManager.findFragmentByTag("dialog")?.view != null })
        val gate = detail.childFragmentManager.findFragmentByTag("dialog") as AdminPasswordDialogFragment
        idleUntil { runCatching { gate.userConfiguration }.isSuccess }
        gate.binding.inputCategory.setText("1234")
        gate.binding.buttonAdd.performClick()
        // A lambda, so each use reads the page's fragment again.
        val modify = { detail.childFragmentManager.fragments.filterIsInstance<ItemDetailModifyFragment>().first() }
        assertTrue(idleUntil { modify().binding.etItemName.text.toString() == "Tomato soup" })
        // The page shows the item's barcode type, and its picker offers "none" first.
        assertTrue(idleUntil { modify().binding.tvBarcodeType.text.toString() == "EAN-13" })
        // The picker's list is the select message followed by the two barcode types.
        assertEquals(listOf(modify().barcodeTypeSelectMessage, "EAN-13", "Code 128"), modify().barcodeTypeBuffer)
        modify().binding.etItemName.setText("Tomato bisque")
        modify().binding.etItemNameOnLabel.setText("Tomato bisque")
        modify().binding.btnSave.performClick()
        // Saving writes the new name into I1's row, polled off the main thread.
        assertTrue(idleUntil { offMain { db.itemDao().getById("I1") }?.name == "Tomato bisque" })

        val page = modify()
        page.binding.btnSync.performClick()
        // btn_reset in the dialog the sync button opens starts the sync.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_reset).performClick()
        // The sync stores the barcode the server holds for I1.
        assertTrue(idleUntil { offMain { db.itemDao().getById("I1") }?.barcode == "5012345678900" })
        // The sync's end reaches the page, which closes its progress.
        assertTrue(idleUntil { page.loader.dialog?.isShowing == false })
    }

    @Test
    fun withAPageHiddenTheModifyPageStillAsksForTheAdminPassword() {
        // The server's Nutrition page turned off, as Main reads it on opening: the modify page is the fourth.
        offMain { AppDriver.showPage("Nutrition", false) }
        // The activity is finished and opened again so the changed setting is read.
        main.finish()
        main = AppDriver.openMain()
        val detail = openDetail()
        // With one page hidden there are four, so index 3 is now the modify page.
        assertEquals(4, detail.binding.tabSupport.tabCount)
        detail.binding.viewpagerSupport.setCurrentItem(3, false)
        assertTrue(idleUntil { detail.childFragmentManager.findFragmentByTag("dialog") is AdminPasswordDialogFragment })
    }

    @Test
    fun aSpokenOpenCommandOpensTheNamedItem() {
        // The server's Voice Search page turned on; the tablet has a speech recogniser and the user allows the microphone.
        offMain { AppDriver.showPage("Voice Search") }
        // A registered service with the RecognitionService filter makes a speech recogniser
        // available to the app.
        val recogniser = ComponentName("com.example.speech", "com.example.speech.Recogniser")
        shadowOf(app.packageManager).addServiceIfNotPresent(recogniser)
        shadowOf(app.packageManager).addIntentFilterForService(recogniser, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main.finish()
        main = AppDriver.openMain()
        // A lambda, so each poll reads the home fragment's binding again.
        val mic = { home().binding!!.rlVoiceContr }
        assertTrue(idleUntil { mic().visibility == View.VISIBLE })
        mic().performClick()
        assertTrue(idleUntil { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null })
        // Feeds a recognition result as if the user had spoken it; the open command names the
        // seeded item.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("open Tomato soup")) })
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.itemDetailFragment })
    }

    @Test
    fun withUserInitialsOnAnItemOpensOnceInitialsAreGivenButNotWithoutThem() {
        // The server's User Initial page turned on, as Main reads it on opening.
        offMain { AppDriver.showPage("User Initial") }
        main.finish()
        main = AppDriver.openMain()
        openTab("Soups", "Tomato soup")
        tapCard("Tomato soup")
        // Collects fragments at every depth, since the initials dialog may sit in a child fragment
        // manager.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val initials = { all(main.supportFragmentManager.fragments).filterIsInstance<UserInitialDialogFragment>().firstOrNull()?.binding }
        assertTrue(idleUntil { initials() != null })
        // OK with no initials shows a toast and leaves the detail unopened.
        initials()!!.btnOk.performClick()
        assertEquals(main.getString(R.string.please_enter_user_initials), ShadowToast.getTextOfLatestToast())
        assertTrue(navFragments().none { it is ItemDetailFragment })

        initials()!!.editTextName.setText("AB")
        initials()!!.btnOk.performClick()
        assertTrue(idleUntil { navFragments().any { it is ItemDetailFragment } })
        // The initials are kept in the preferences under user_initial_name.
        assertEquals("AB", main.userPreferences.getString("user_initial_name", ""))
    }
}
