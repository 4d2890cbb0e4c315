/*
 * Drives each sync the app runs against the local backend: the login's sync, the toolbar's home
 * sync, the interval prompt on Main, the language sync, and the PIN upload and download on the
 * settings' location tab. Each test starts from AppDriver.mainAfterTheLogin and changes the server
 * through LocalBackend.server with addRow, withdraw/restore and expireTokens. It then taps the
 * real views and waits with idleUntil for a view-model result, a toast or a database row. Database
 * reads go through offMain. locationTab and submitPin hold the settings path: the admin password
 * first, then the PIN dialog inside the location fragment.
 */
package com.dordefen.menupilot.sync

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.FrameLayout
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.data.model.entitymodel.BatchItem
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment
import org.junit.Assert.assertEquals
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.ui.dialogfrags.VerificationPinDialogFragment
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.dordefen.menupilot.batch.BatchDetailFragment
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppDriver.offMain
import stubserver.LocalBackend
import stubserver.PairedZebraPrinter
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import stubserver.AppHostTest

/** The syncs with the server stand-in, each from the screen or prompt that starts it. */
@RunWith(RobolectricTestRunner::class)
class SyncTest : AppHostTest() {
    /**
     * This is a getter, so each use asks AppDriver for the database the app's injection graph
     * holds at that moment, not one captured when the test object was built.
     */
    private val db get() = AppDriver.database()

    /**
     * Runs before each test, so the manifest's server address points at the local backend before
     * any activity starts.
     */
    @Before
    fun pointTheManifestAtTheServer() = LocalBackend.pointAppAtIt(app)

    @Test
    fun aboutShowsTheLoginsSyncInTheDisplaySettingsFormat() {
        // Today's date, in the MM/dd/yy form the about dialog is expected to use.
        val today = SimpleDateFormat("MM/dd/yy").format(Date())
        val main = AppDriver.mainAfterTheLogin()
        // The user-detail area opens a popup menu. The About item is chosen by calling the popup's
        // click listener directly with that menu item.
        main.toolbarBinding.layUserdetail.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.iv_abt))
        // The login's defaults: date MM/dd/yy, time hh:mm a.
        val lastSync = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_last_sync).text.toString()
        // The text must match two-digit date parts, then a two-digit hour and minute and AM or PM;
        // a sync at five past eight in the evening ends in "08:05 PM". Passing lastSync as the
        // message shows the actual text on failure.
        assertTrue(lastSync, Regex("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d [AP]M").matches(lastSync))
        // The date is formatted a second time here, so a run that crosses midnight after the first
        // reading still passes.
        assertTrue(lastSync, lastSync.startsWith(today) || lastSync.startsWith(SimpleDateFormat("MM/dd/yy").format(Date())))
    }

    @Test
    fun mainPromptsForTheSyncOnlyOnceTheServersIntervalHasPassed() {
        val main = AppDriver.mainAfterTheLogin()
        // The login synced just now, within the server's 1440 minutes.
        assertTrue(idleUntil { main.mainViewModel.syncTimerInfo.value != null })
        shadowOf(Looper.getMainLooper()).idle()
        // The login's sync is fresh, so Main has opened no sync dialog.
        assertEquals(null, main.syncDialog)
        // A last sync time long past puts the next Main beyond the server's interval.
        main.userPreferences.saveLastSyncTime("01/01/20 08:00:00")
        // With the visibility rows emptied, the test can show that the prompted sync is what
        // brings them back.
        offMain { db.visibilitySettingDao().deleteAll() }
        main.finish()
        // A fresh Main is opened so the prompt is decided anew on its start, now with the old sync
        // time.
        val later = AppDriver.openMain()
        assertTrue(idleUntil { later.syncDialog?.isShowing == true })
        // Confirming runs the settings sync, which brings the user's visibility rows back.
        later.syncDialog!!.findViewById<View>(R.id.btn_reset).performClick()
        assertTrue(idleUntil { later.mainViewModel.settingsSyncResult.value?.status == Status.SUCCESS })
        // "Batch Print" is one of the page names the server holds in this user's visibility rows.
        assertTrue("Batch Print" in offMain { db.visibilitySettingDao().getAll().map { it.pageName } })
    }

    @Test
    fun choosingALanguageReplacesTheDataWithThatLanguagesRows() {
        val main = AppDriver.mainAfterTheLogin()
        AppDriver.chooseLanguage(main, "Español")
        // 2 is the language code stored once Español is chosen.
        assertEquals(2, main.userPreferences.getLanguageCode())
        // Only the Spanish category remains, so the language sync replaced the English rows rather
        // than adding to them.
        assertEquals(listOf("Sopas"), offMain { db.categoryDao().getCategories(true).map { it.name } })
    }

    /**
     * Builds one server row for the Batches table holding a batch and its single item, with both
     * column spellings present, such as ITEMID and ItemId. The ids derive from name: batch("Late
     * prep") gives Id "B-Late prep" and Batch2ItemID "BI-Late prep". The timestamps are epoch
     * milliseconds.
     */
    private fun batch(name: String) = mutableMapOf<String, Any>("UserName" to "chef@kitchen.test", "LocationId" to "L1",
        "AppLanguageId" to 1, "Id" to "B-$name", "BatchName" to name, "ITEMID" to "I1", "ITEMNAME" to "Tomato soup", "Count" to 4,
        "IsDeleted" to false, "PrintType" to "1", "TotItems" to 1, "LocationPermissionRemoved" to 0, "Batch2ItemID" to "BI-$name",
        "ItemId" to "I1", "ItemName" to "Tomato soup", "TotalItems" to 1, "CreatedBy" to "chef@kitchen.test",
        "ModifiedBy" to "chef@kitchen.test", "CreatedDateTime" to 1796112000000, "ModifiedDateTime" to 1796112000000, "DeviceId" to "", "UserPin" to "")

    @Test
    fun theToolbarSyncOnHomeBringsABatchTheServerGained() {
        val main = AppDriver.mainAfterTheLogin()
        // The row is added after the login, so only the toolbar sync can bring it to the device.
        LocalBackend.server.addRow("Batches", batch("Evening prep"))
        // The token count is read before the sync to show that this sync issues no new token.
        val logins = LocalBackend.server.tokensIssued()
        main.toolbarBinding.ivSync.performClick()
        assertTrue(idleUntil { main.mainViewModel.homeSyncResult.value?.status == Status.SUCCESS })
        assertTrue(offMain { db.batchDao().getBatchesByName("Evening prep") }.isNotEmpty())
        // The login's sync was within the day, so this one does not log in again first.
        assertEquals(logins, LocalBackend.server.tokensIssued())
        assertEquals(main.getString(R.string.sync_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theToolbarSyncCompletesWhenTheServerHoldsNoPortalSettingsForTheLocation() {
        val main = AppDriver.mainAfterTheLogin()
        // withdraw takes out the procedure's reply and hands it back. The restore below puts it
        // back with its table key set to NoPortalSettings, so the location has no portal settings.
        val portal = LocalBackend.server.withdraw("UspGetPortalSettingsByLocId")
        try {
            LocalBackend.server.restore("UspGetPortalSettingsByLocId", portal + ("table" to "NoPortalSettings"))
            main.toolbarBinding.ivSync.performClick()
            assertTrue(idleUntil { main.mainViewModel.homeSyncResult.value?.status == Status.SUCCESS })
        } finally {
            // The finally block restores the original reply even if the wait fails, so later tests
            // see the usual portal settings.
            LocalBackend.server.restore("UspGetPortalSettingsByLocId", portal)
        }
    }

    @Test
    fun aFailedSyncOffersItsReportAndTheReportSendsTheSyncLogToTheServer() {
        val main = AppDriver.mainAfterTheLogin()
        // With GetKeyLabelDownload withdrawn, the server has no reply for that step and the home
        // sync ends FAILED. The reply is put back before the report is sent.
        val keyLabels = LocalBackend.server.withdraw("GetKeyLabelDownload")
        try {
            main.toolbarBinding.ivSync.performClick()
            assertTrue(idleUntil { main.mainViewModel.homeSyncResult.value?.status == Status.FAILED })
        } finally {
            LocalBackend.server.restore("GetKeyLabelDownload", keyLabels)
        }
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        // The latest dialog is the report offer. Its decor view is searched for the report message
        // and then for the title to tap.
        val report = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(main.getString(R.string.report_message) in AppDriver.texts(report))
        // Tapping the report title uploads the sync log. The log names the failed
        // GetKeyLabelDownload step, which is what the UploadedLogs check looks for.
        AppDriver.findText(report, main.getString(R.string.report_title))!!.performClick()
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.upload_completed)) })
        assertTrue(LocalBackend.server.table("UploadedLogs").any { "GetKeyLabelDownload" in it["logdata"].toString() })
    }

    @Test
    fun anExpiredTokenBringsOneReloginAndTheSyncCompletes() {
        val main = AppDriver.mainAfterTheLogin()
        LocalBackend.server.addRow("Batches", batch("Late prep"))
        // expireTokens makes the login's token refused. The count is read after this, so only the
        // relogin during the sync adds to it.
        LocalBackend.server.expireTokens()
        val logins = LocalBackend.server.tokensIssued()
        main.toolbarBinding.ivSync.performClick()
        assertTrue(idleUntil { main.mainViewModel.homeSyncResult.value?.status == Status.SUCCESS })
        assertTrue(offMain { db.batchDao().getBatchesByName("Late prep") }.isNotEmpty())
        // Exactly one more token means the app logged in once, retried, and still brought the new
        // batch.
        assertEquals(logins + 1, LocalBackend.server.tokensIssued())
    }

    /** Settings' location tab, opened from the side menu behind the admin password. */
    private fun locationTab(main: MainActivity): () -> LocationConfigurationFragment? {
        main.binding.sideMenu.settings.performClick()
        // gate is a lambda because the dialog may not exist yet; it is looked up again on each
        // poll.
        val gate = { main.supportFragmentManager.fragments.filterIsInstance<AdminPasswordDialogFragment>().firstOrNull() }
        // Typing waits until the dialog has a view and reading its userConfiguration no longer
        // throws.
        assertTrue(idleUntil { gate()?.view != null && runCatching { gate()!!.userConfiguration }.isSuccess })
        gate()!!.binding.inputCategory.setText("1234")
        gate()!!.binding.buttonAdd.performClick()
        // The settings pager's pages belong to the activity; an earlier visit's page stays there, before this one's.
        val location = { main.supportFragmentManager.fragments.filterIsInstance<LocationConfigurationFragment>().lastOrNull() }
        // Waits until the newest location page is attached to the window, so its binding's buttons
        // can take clicks. The lookup itself is returned, so callers always reach the current
        // page.
        assertTrue(idleUntil { location()?.view?.isAttachedToWindow == true })
        return location
    }

    /** Types [pin] and its [confirmation] into the location tab's open PIN dialog and submits them. */
    private fun submitPin(location: () -> LocationConfigurationFragment?, pin: String, confirmation: String = pin) {
        // The PIN dialog is a child of the location fragment, so it is found in that fragment's
        // childFragmentManager, afresh on each call.
        val dialog = { location()!!.childFragmentManager.fragments.filterIsInstance<VerificationPinDialogFragment>().firstOrNull() }
        assertTrue(idleUntil { dialog()?.view != null })
        dialog()!!.binding.pinInput.setText(pin)
        dialog()!!.binding.confirmPinInput.setText(confirmation)
        // Submitting does not wait; each caller checks the toast, row or table change that
        // follows.
        dialog()!!.binding.submitButton.performClick()
    }

    @Test
    fun aPinDownloadOnAFreshInstallBringsBackWhatThatPinUploaded() {
        // Before this device logs in, the server holds PIN 2468 from another device, and a locally
        // added category uploaded under that PIN.
        LocalBackend.server.addRow("Pins", mutableMapOf<String, Any>("UserName" to "chef@kitchen.test", "UserPin" to "2468", "DeviceId" to "old-tablet"))
        LocalBackend.server.addRow("UploadedCategories", mutableMapOf<String, Any>("Id" to "C9", "Name" to "Pastry", "Status" to 1, "IsDeleted" to false,
            "IsLocationPermissionRemoved" to 0, "CategoryIsLocallyAdded" to true, "UserName" to "chef@kitchen.test", "UserPin" to "2468"))
        val main = AppDriver.mainAfterTheLogin()
        val location = locationTab(main)
        location()!!.binding!!.downloadButton.performClick()
        submitPin(location, "2468")
        // Pastry can only come from the PIN download, so the test polls the category table until
        // it shows up.
        assertTrue(idleUntil { offMain { db.categoryDao().getCategories(true).map { it.name } }.contains("Pastry") })
    }

    @Test
    fun aBatchMadeHereComesBackUnderItsPinAfterAnotherPinWasRefusedAndOpensAndPrints() {
        // The printer is paired at this address before the login, so the batch detail can choose
        // it later.
        PairedZebraPrinter.pair(app, "00:11:22:33:44:88")
        val main = AppDriver.mainAfterTheLogin()
        offMain {
            // Batch LB1 with one item, Tomato soup with print count "2", is written straight to
            // the device's tables, so the upload has data to send.
            db.batchDao().insertAll(listOf(Batch("LB1", "Rye run", "", "false", "true", "0", "Normal", "1", "chef@kitchen.test")))
            db.batchItemDao().insertAll(listOf(BatchItem("LB1", "I1", "Tomato soup", "2", "true", "0", "Normal", 0)))
        }
        val location = locationTab(main)
        location()!!.binding!!.uploadButton.performClick()
        submitPin(location, "9753")
        // The upload under PIN 9753 succeeds.
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.settings_user_data_success)) })
        // As on a fresh install, the device holds no batch; on one visit of the tab a PIN never uploaded under is refused, then the right one downloads.
        offMain { db.batchDao().deleteAll(); db.batchItemDao().deleteAll() }
        location()!!.binding!!.downloadButton.performClick()
        // 1357 was never uploaded under, so the server refuses it with the wrong-PIN toast.
        submitPin(location, "1357")
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.verify_wrong_pin)) })
        location()!!.binding!!.downloadButton.performClick()
        // The second download on the same visit uses 9753 and restores the batch and its item with
        // the uploaded count.
        submitPin(location, "9753")
        assertTrue(idleUntil { offMain { db.batchDao().getBatchesByName("Rye run") }.isNotEmpty() })
        assertEquals(listOf("Tomato soup" to "2"), offMain { db.batchItemDao().getByBatchId("LB1").map { it.batchItemName to it.batchItemPrintCount } })
        // The download kept the device's settings (the label's date format): the batch opens with its row and count, and prints like a batch made here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.sideMenu.batch.performClick()
        assertTrue(idleUntil { "Rye run" in AppDriver.texts(main.window.decorView) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppDriver.rowOf(main.window.decorView, "Rye run").performClick()
        // BatchDetailFragment sits inside the primary navigation fragment, so it is found through
        // that fragment's child manager.
        val detail = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<BatchDetailFragment>().firstOrNull() }
        // The detail is ready once its item list shows only the count "2".
        assertTrue(idleUntil { detail()?.view != null && AppDriver.texts(detail()!!.binding!!.rvBatchItems) == listOf("2") })
        offMain { db.printScanLabelDao().insert(PrintScanLabel("K1", "22", 500, "261216", 10, 1, "00", "Normal")) }
        detail()!!.binding!!.printerSelector.performClick()
        // pickFrom gets the fragments of the activity and of both the detail's child and parent
        // managers, so it can search all three.
        PairedZebraPrinter.pickFrom { main.supportFragmentManager.fragments.plus(detail()!!.childFragmentManager.fragments).plus(detail()!!.parentFragmentManager.fragments) }
        // The printer is chosen once its name shows on the detail. The two-second idle that
        // follows passes the tap throttle before Print.
        assertTrue(idleUntil { !detail()!!.binding!!.tvPrinterName.text.isNullOrEmpty() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        detail()!!.binding!!.button.performClick()
        // Past the location's warning limit it asks first.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && main.getString(R.string.print_label_with_warning) in AppDriver.texts(it.window!!.decorView) } == true })
        AppDriver.findText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")!!.performClick()
        // The printer's received data must hold the item name followed by the print quantity 2
        // taken from the batch item.
        assertTrue(idleUntil { "^FDTomato soup^FS^PQ2" in PairedZebraPrinter.received(app) })
    }

    @Test
    fun onALaterVisitOfTheLocationTabAWrongPinThenTheRightOneDownloads() {
        // The server holds PIN 50731 from another device; the two PINs tried later differ from it
        // only in the last digit.
        LocalBackend.server.addRow("Pins", mutableMapOf<String, Any>("UserName" to "chef@kitchen.test", "UserPin" to "50731", "DeviceId" to "old-tablet"))
        val main = AppDriver.mainAfterTheLogin()
        // Declared var because the second visit of the tab gets a new lookup.
        var location = locationTab(main)
        location()!!.binding!!.downloadButton.performClick()
        submitPin(location, "50731")
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.settings_user_data_success)) })
        // Home, then Settings again (each tap past the side menu's throttle): a new visit of the tab in the same Main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.sideMenu.home.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        location = locationTab(main)
        // Clearing the toasts removes the first visit's success toast, so the final check can only
        // match this visit's download.
        ShadowToast.reset()
        location()!!.binding!!.downloadButton.performClick()
        submitPin(location, "50732")
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.verify_wrong_pin)) })
        location()!!.binding!!.downloadButton.performClick()
        submitPin(location, "50731")
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.settings_user_data_success)) })
    }

    @Test
    fun aPinUploadFromTheLocationTabStoresTheDevicesDataOnTheServer() {
        val main = AppDriver.mainAfterTheLogin()
        val location = locationTab(main)
        location()!!.binding!!.uploadButton.performClick()
        // A PIN shorter than four digits, or one its confirmation does not match, is refused.
        submitPin(location, "86")
        // These toasts are read at once with no wait, so both refusals come from the dialog itself
        // before any server call.
        assertEquals(main.getString(R.string.settings_pin_threshold_error), ShadowToast.getTextOfLatestToast())
        submitPin(location, "8642", "8643")
        assertEquals(main.getString(R.string.settings_pin_does_not_match), ShadowToast.getTextOfLatestToast())
        // A PIN that another user holds is refused by the server; on the same visit a free one is taken.
        LocalBackend.server.addRow("Pins", mutableMapOf<String, Any>("UserName" to "baker@kitchen.test", "UserPin" to "5555", "DeviceId" to "bakery-tablet"))
        submitPin(location, "5555")
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.verify_pin_in_use)) })
        // Upload is tapped again so that a PIN dialog opens for the free PIN 8642.
        location()!!.binding!!.uploadButton.performClick()
        submitPin(location, "8642")
        // The Pins table gains the 8642 row, and the success toast follows.
        assertTrue(idleUntil { LocalBackend.server.table("Pins").any { it["UserPin"] == "8642" } })
        assertTrue(idleUntil { ShadowToast.showedToast(main.getString(R.string.settings_user_data_success)) })
    }
}
