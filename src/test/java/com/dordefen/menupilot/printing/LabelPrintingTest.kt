/*
 * Drives label printing end to end under Robolectric. Each test logs in against the local backend
 * with one soup item whose layout carries a ZPL template. It then opens that item's print tab,
 * picks a printer mode and types a count. Finally it checks the bytes the printer gets, the rows
 * written locally and what later reaches the server. The helpers run in a set order: openPrintTab
 * first, then connectThePairedPrinter, then tapPrint, and confirmTheWarning only after a count
 * above the warning limit. Database work runs inside offMain, and UI state is awaited by polling
 * with idleUntil.
 */
package com.dordefen.menupilot.printing

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import androidx.fragment.app.Fragment
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.ui.history.HistoryFragment
import android.view.View
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import stubserver.AppDriver
import printer.BluetoothPrinter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import stubserver.AppDriver.idleUntil
import stubserver.AppDriver.offMain
import stubserver.AppHostTest
import stubserver.LocalBackend
import stubserver.PairedZebraPrinter
import java.time.Duration

/** Printing labels from the item detail's print tab and the utility label, to a paired Bluetooth label printer, on a kitchen tablet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class LabelPrintingTest : AppHostTest() {
    /**
     * A getter, so each use asks AppDriver for the database again rather than holding one taken
     * before the login.
     */
    private val db get() = AppDriver.database()
    private lateinit var main: MainActivity

    @Before
    fun logInWithALabelLayoutAndAPairedPrinter() {
        // The default printer is paired before the login and before the main screen starts.
        PairedZebraPrinter.pair(app, "00:11:22:33:44:77")

        LocalBackend.pointAppAtIt(app)
        // The login's result is held until openMain, so the rows inserted below are in the
        // database before the main screen first reads it.
        val next = AppDriver.logInForMain()
        offMain {
            // Layout 1's ZPL holds two placeholders that the print fills. @title@ takes the item's
            // text. ^RTPQ becomes the quantity command, so the tests expect ^FDTomato soup and
            // ^PQ3 for three labels on this printer.
            db.layoutDao().insertAll(listOf(Layout(id = 1, labelName = "Soup 2x2", labelWidthInch = 2f, labelHeightInch = 2f, labelWidthPixel = 406f, labelHeightPixel = 406f,
                labelContent = "<div>@title@</div>", labelZPL = "^XA^FO20,20^FD@title@^FS^RTPQ^XZ", isDeleted = false, locationPermissionRemoved = 0, printType = "Normal")))
            db.categoryDao().insertAll(listOf(Category(id = "C1", name = "Soups", status = 1, isDeleted = false, isLocationPermissionRemoved = 0)))
            // The item ties category C1's tab to layout 1. Its name and its label name are the
            // same, so the expected label text holds whichever of them fills @title@.
            db.itemDao().insertAll(listOf(Item(id = "I1", name = "Tomato soup", categoryId = "C1", status = 1, isDeleted = false, layoutId = 1, itemNameOnLabel = "Tomato soup")))
            // The server's History page turned on for this location.
            AppDriver.showPage("History")
        }
        // Only now does the main screen open, after the login, the rows and the History page are
        // in place.
        main = AppDriver.openMain(next)
    }

    /**
     * The fragments hosted by the navigation host, where ItemHomeFragment, ItemDetailFragment and
     * HistoryFragment are found.
     */
    private fun navFragments(): List<Fragment> = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    /**
     * Gets from the home screen to the soup's print tab. It returns the tab's fragment once
     * layoutMapping is set, which the tests take as the tab being ready to preview and print.
     */
    private fun openPrintTab(): ItemDetailPrintFragment {
        // The lambdas read the fragment tree again on each call, because idleUntil polls them
        // while views are still being created or replaced.
        val tabs = { navFragments().filterIsInstance<ItemHomeFragment>().single().binding!!.tabSupport }
        // The server's Salads tab comes first: the soup's tab is picked.
        val soups = { (0 until tabs().tabCount).map { tabs().getTabAt(it)!! }.firstOrNull { AppDriver.findText(it.customView!!, "SOUPS") != null } }
        assertTrue(idleUntil { soups() != null })
        soups()!!.select()
        assertTrue(idleUntil { "Tomato soup" in AppDriver.texts(main.window.decorView) })
        val card = AppDriver.rowOf(main.window.decorView, "Tomato soup")
        // Moves the main looper's clock two seconds forward before the tap, past the item list's
        // 1.5 s tap throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        card.performClick()
        // The print fragment sits inside ItemDetailFragment's child fragment manager. It is
        // searched for two levels down, and the result is null at any level while navigation is
        // still running.
        val print = { navFragments().filterIsInstance<ItemDetailFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<ItemDetailPrintFragment>()?.firstOrNull() }
        assertTrue(idleUntil { print()?.layoutMapping != null })
        return print()!!
    }

    /** Picks the paired printer named [name] from the list that the Bluetooth mode's button opens. */
    private fun connectThePairedPrinter(print: ItemDetailPrintFragment, name: String = PairedZebraPrinter.NAME) {
        // Two seconds pass on the main looper before the radio tap, as before the card tap in
        // openPrintTab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // radioFirst selects the Bluetooth mode, whose button opens the paired-printer list.
        // pickFrom then looks for that list among the print fragment's parent fragments.
        print.binding.radioFirst.performClick()
        PairedZebraPrinter.pickFrom(name) { print.parentFragmentManager.fragments }
        // The connected text in textFirst shows that the mode has its printer; every test that
        // prints waits for it.
        assertTrue(idleUntil { print.binding.textFirst.text.toString() == main.getString(R.string.connected) })
    }

    /**
     * Types the count as given, even when it is empty. The print button then decides between the
     * zero-count toast, the scan alert, the warning and the job.
     */
    private fun tapPrint(print: ItemDetailPrintFragment, count: String) {
        print.binding.editFirst.setText(count)
        // Two seconds pass before each tap, so two calls in one test are at least that far apart
        // on the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        print.binding.btnFirst.performClick()
    }

    /** Confirms the question that a print of more labels than the location's warning limit (one) asks first. */
    private fun confirmTheWarning() {
        // Polls until the latest dialog is showing and holds the warning text. The == true turns a
        // missing dialog into false rather than null.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && main.getString(R.string.print_label_with_warning) in AppDriver.texts(it.window!!.decorView) } == true })
        // btn_reset is the confirming button in this dialog; the tests check the job only after
        // this tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_reset).performClick()
    }

    @Test
    fun thePreviewShowsTheItemsLabelFilledInItsLayoutAndAgainForAnotherPrepStage() {
        offMain {
            // Inserts layout 1 again with @prepped@ added. The preview expected below holds only
            // if this content, not the setup's, is the one used.
            db.layoutDao().insertAll(listOf(Layout(id = 1, labelName = "Soup 2x2", labelWidthInch = 2f, labelHeightInch = 2f, labelWidthPixel = 406f, labelHeightPixel = 406f,
                labelContent = "<div>@title@ @prepped@</div>", labelZPL = "^XA^FO20,20^FD@title@^FS^RTPQ^XZ", isDeleted = false, locationPermissionRemoved = 0, printType = "Normal")))
            // A prep stage for item I1, which the prep stage picker then offers.
            db.prepStageDao().insertAll(listOf(PrepStage(rowId = 1, id = 5, prepStage = "Chilled", itemId = "I1", isDeleted = false, locationPermissionRemoved = 0)))
        }
        val print = openPrintTab()
        // Reads the HTML last loaded into the tab's WebView through Robolectric's shadow.
        // runCatching turns any failure while the tab is still building into null, so idleUntil
        // keeps polling.
        val preview = { runCatching { shadowOf(print.webView).lastLoadDataWithBaseURL?.data }.getOrNull() }
        assertTrue(idleUntil { preview() != null })
        // Before a prep stage is picked, @prepped@ is filled with nothing. That leaves the space
        // after the title: "<div>Tomato soup </div>".
        assertEquals("<div>Tomato soup </div>", preview())
        // The preview takes its own place: the tab's controls stay on the screen beside it.
        assertTrue(print.binding.btnFirst.isShown && print.binding.editFirst.isShown)

        // btnSecond opens the prep stage picker as a fragment tagged "dialog" in the parent
        // fragment manager.
        print.binding.btnSecond.performClick()
        val picker = { print.parentFragmentManager.findFragmentByTag("dialog")?.view }
        assertTrue(idleUntil { picker()?.let { "Chilled" in AppDriver.texts(it) } == true })
        AppDriver.rowOf(picker()!!, "Chilled").performClick()
        // Picking Chilled renders the label again with the stage's name in place of @prepped@.
        assertTrue(idleUntil { preview() == "<div>Tomato soup Chilled</div>" })
    }

    @Test
    fun aLaterDateAndTimePickedOnThePrintTabPreviewTheLabelForThen() {
        offMain {
            db.layoutDao().insertAll(listOf(Layout(id = 1, labelName = "Soup 2x2", labelWidthInch = 2f, labelHeightInch = 2f, labelWidthPixel = 406f, labelHeightPixel = 406f,
                labelContent = "<div>@title@ @sdate@</div>", labelZPL = "^XA^FO20,20^FD@title@^FS^RTPQ^XZ", isDeleted = false, locationPermissionRemoved = 0, printType = "Normal")))
        }
        val print = openPrintTab()
        val preview = { runCatching { shadowOf(print.webView).lastLoadDataWithBaseURL?.data }.getOrNull() }
        assertTrue(idleUntil { preview() != null })
        // Captured before any picker is touched, so it is the preview for the current date.
        val today = preview()

        // btnThird opens the date picker; the time picker follows only after the date's OK.
        print.binding.btnThird.performClick()
        val datePicker = { print.parentFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog? }
        assertTrue(idleUntil { datePicker()?.view != null })
        // A date three days ahead of now, handed to the picker as Calendar's own fields.
        val later = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) }
        datePicker()!!.onDayOfMonthSelected(later[Calendar.YEAR], later[Calendar.MONTH], later[Calendar.DAY_OF_MONTH])
        datePicker()!!.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        val timePicker = { print.parentFragmentManager.findFragmentByTag("Timepickerdialog") as TimePickerDialog? }
        assertTrue(idleUntil { timePicker()?.view != null })
        // The time is accepted as shown, so only the date part of @sdate@ changes.
        timePicker()!!.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        // Uses the pattern stored in user preferences under selected_date_format, so the expected
        // strings are formatted the same way the preview is.
        val dateFormat = SimpleDateFormat(main.userPreferences.getString("selected_date_format", ""), Locale.getDefault())
        // Checks that a pattern was stored, so both expectations below carry a formatted date.
        assertTrue(dateFormat.toPattern().isNotEmpty())
        // Compared only now that the format is known, against the preview captured before the
        // pickers.
        assertEquals("<div>Tomato soup ${dateFormat.format(Date())}</div>", today)
        // After the pickers, the same label shows the date three days later in that pattern.
        assertTrue(idleUntil { preview() == "<div>Tomato soup ${dateFormat.format(later.time)}</div>" })
    }

    @Test
    fun threeLabelsGoToThePickedPrinterAsOneJobAndHistoryListsThePrint() {
        // A scanned Normal roll for label "22" is stock for this layout. Without such a roll the
        // print stops at the scan alert.
        offMain { db.printScanLabelDao().insert(PrintScanLabel("K1", "22", 500, "261216", 10, 1, "00", "Normal")) }
        val print = openPrintTab()
        connectThePairedPrinter(print)
        tapPrint(print, "3")
        // Three is over the warning limit of one, so the warning has to be confirmed before
        // anything is sent.
        confirmTheWarning()

        // One job for all three labels: @title@ became the item's name and ^RTPQ became ^PQ3, the
        // quantity command, rather than three separate jobs.
        assertEquals("^XA^FO20,20^FDTomato soup^FS^PQ3^XZ", PairedZebraPrinter.job(app))
        // The total print count for label "22" in normal mode grows by the three labels printed.
        assertTrue(idleUntil { offMain { db.totalPrintCountDao().countByLabelNameAndNormal("22", true) } == 3L })
        // The print leaves one history detail row, holding the item's name.
        assertTrue(idleUntil { offMain { db.printHistoryDetailsDao().getLatest(10)!!.map { it!!.itemName } } == listOf("Tomato soup") })

        // History lists the print, and its row opens the print's items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.sideMenu.history.performClick()
        // findViewById returns the first content_layout in the fragment's view, here the row of
        // the only print.
        val row = { navFragments().filterIsInstance<HistoryFragment>().firstOrNull()?.view?.findViewById<View>(R.id.content_layout) }
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.historyFragment && row() != null })
        row()!!.performClick()
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.historyDetailFragment && "Tomato soup" in AppDriver.texts(main.window.decorView) })

        // Back on History, the toolbar's sync sends the print to the server, which takes it, and the local rows go.
        val historyId = offMain { db.printHistoryDetailsDao().getLatest(10)!!.single()!!.historyId }
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.historyFragment })
        main.toolbarBinding.ivSync.performClick()
        // The server's PrintHistory table must gain a row with the item's name among its values.
        assertTrue(idleUntil { LocalBackend.server.table("PrintHistory").any { "Tomato soup" in it.values } })
        // After the server takes the print, the local detail rows are gone.
        assertTrue(idleUntil { offMain { db.printHistoryDetailsDao().getLatest(10)!!.isEmpty() } })
        // With none of its rows left to send, the print's user row is marked sent too.
        assertTrue(idleUntil { offMain { db.printHistoryUserDetailsDao().getById(historyId.toLong())!!.historySynced } })
    }

    @Test
    @Config(qualifiers = "ar-w1280dp-h800dp")
    fun onATabletInArabicTheScannedRollLetsTheLabelsPrint() {
        offMain { db.printScanLabelDao().insert(PrintScanLabel("K1", "22", 500, "261216", 10, 1, "00", "Normal")) }
        val print = openPrintTab()
        connectThePairedPrinter(print)
        tapPrint(print, "3")
        confirmTheWarning()
        // Under the Arabic qualifier the typed count and the job are the same as in the default
        // locale.
        assertEquals("^XA^FO20,20^FDTomato soup^FS^PQ3^XZ", PairedZebraPrinter.job(app))
    }

    @Test
    fun threeLabelsGoToTheUsbPrinterAsOneJobAndArePutInTheHistory() {
        offMain { db.printScanLabelDao().insert(PrintScanLabel("K1", "22", 500, "261216", 10, 1, "00", "Normal")) }
        // A Zebra label printer on the tablet's USB port, which the app may use.
        val printer = Shadow.newInstanceOf(UsbDevice::class.java)
        // Shadow.newInstanceOf builds a UsbDevice without calling a constructor. Its name field is
        // set through reflection so the device carries the printer's name.
        ReflectionHelpers.setField(printer, "mName", PairedZebraPrinter.NAME)
        // The true grants the app permission for this device in the shadow UsbManager.
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(printer, true)
        val print = openPrintTab()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // radioThird is the USB mode; the tab reports connected with no picker to go through.
        print.binding.radioThird.performClick()
        assertTrue(idleUntil { print.binding.textFirst.text.toString() == main.getString(R.string.connected) })
        tapPrint(print, "3")
        confirmTheWarning()

        assertEquals("^XA^FO20,20^FDTomato soup^FS^PQ3^XZ", PairedZebraPrinter.job(app))
        // The history row records the printer connection as "USB" for this mode.
        assertTrue(idleUntil { offMain { db.printHistoryDetailsDao().getLatest(10)!!.map { it!!.itemName to it.printerUsbBt } } == listOf("Tomato soup" to "USB") })

        // The hourly timer that the main screen starts sends the scanned roll and the print to the server.
        main.periodicTimerTask.run()
        // The scanned roll K1 reaches the server's KeyLabels table along with the print.
        assertTrue(idleUntil { LocalBackend.server.table("KeyLabels").any { it["KEY_LABEL_ID"] == "K1" } })
        assertTrue(idleUntil { LocalBackend.server.table("PrintHistory").any { "Tomato soup" in it.values && "USB" in it.values } })

        // Unplugged, the printer is no longer the tab's.
        main.sendBroadcast(android.content.Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
        // After the detach, the tab shows no_printer_selected, the same text it shows before any
        // printer is chosen.
        assertTrue(idleUntil { print.binding.textFirst.text.toString() == main.getString(R.string.no_printer_selected) })
    }

    @Test
    fun aMattPrinterPickedOnThePrintTabGetsTheFilledLabelThroughTheOtherPrinterFamily() {
        // A second printer, paired with its own address under a name that is picked below.
        PairedZebraPrinter.pair(app, "00:11:22:33:44:88", "Matt85 printer")
        offMain { db.printScanLabelDao().insert(PrintScanLabel("K1", "22", 500, "261216", 10, 1, "00", "Normal")) }
        val print = openPrintTab()
        connectThePairedPrinter(print, "Matt85 printer")
        tapPrint(print, "3")
        confirmTheWarning()
        // For this printer the bytes are read from the socket of BluetoothPrinter's single
        // connection thread, not through PairedZebraPrinter.job.
        val socket = { BluetoothPrinter.getInstance().connectedThread?.btSocket }
        // The expected job is 42 bytes, so 128 leaves room to spare.
        val sent = ByteArray(128)
        assertTrue(idleUntil { socket()?.let { shadowOf(it).outputStreamSink.available() > 0 } == true })
        // read returns how many bytes it took, and only those are turned into the string compared
        // below.
        val count = shadowOf(socket()!!).outputStreamSink.read(sent)
        // This family takes the layout's own quantity command, ^RTPQ, with the count.
        assertEquals("^MN\n\r^XA^FO20,20^FDTomato soup^FS^RTPQ3^XZ", String(sent, 0, count))
    }

    @Test
    fun inContinuousModeTheStockIsCountedInInchesOfAContinuousRoll() {
        offMain { db.printScanLabelDao().insert(PrintScanLabel("K1", "22", 500, "261216", 10, 1, "00", "Normal")) }
        val print = openPrintTab()
        connectThePairedPrinter(print)
        // radioHeader switches the tab to continuous mode.
        print.binding.radioHeader.performClick()
        // The roll scanned for normal labels does not count for continuous printing.
        tapPrint(print, "3")
        // The toast asks for a roll counted in inches, even though a Normal roll for the label is
        // stored.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.print_label_scan_alert_inches) })

        // A Continuous roll under the one-character name "2". With it in place, the same tap gets
        // past the stock check to the warning.
        offMain { db.printScanLabelDao().insert(PrintScanLabel("K2", "2", 500, "261216", 10, 1, "00", "Continuous")) }
        tapPrint(print, "3")
        confirmTheWarning()
        // Continuous mode sends the same job as normal mode for this layout.
        assertEquals("^XA^FO20,20^FDTomato soup^FS^PQ3^XZ", PairedZebraPrinter.job(app))
        // The history row records the print type as Continuous.
        assertTrue(idleUntil { offMain { db.printHistoryDetailsDao().getLatest(10)!!.map { it!!.itemName to it.printType } } == listOf("Tomato soup" to "Continuous") })
    }

    @Test
    fun withoutAPrinterTheTabSaysSoAndPrintingIsOff() {
        val print = openPrintTab()
        // The setup paired a printer, but nothing picks it here, so the tab reports none.
        assertTrue(idleUntil { print.binding.textFirst.text.toString() == main.getString(R.string.no_printer_selected) })
        // With no printer chosen, the print button is disabled.
        assertTrue(!print.binding.btnFirst.isEnabled)
    }

    @Test
    fun withoutACountOrAScannedRollOfTheLabelNothingPrints() {
        val print = openPrintTab()
        connectThePairedPrinter(print)
        // No count is no print.
        tapPrint(print, "")
        // An empty count stops the print with the zero-count toast.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.print_zero_message) })
        tapPrint(print, "3")
        // With a count but no scanned roll stored in this test, the print stops with the scan
        // alert.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.print_label_scan_alert) })
        // Neither tap sent anything to the printer.
        assertEquals("", PairedZebraPrinter.received(app))
    }

    @Test
    fun theUtilityLabelFromTheMorePopupPrintsItsTextAsOneLabel() {
        // Opens the utility label from the more popup's row for nav_utility.
        AppDriver.rowOf(AppDriver.morePopup(main), AppDriver.moreRow(main, R.string.nav_utility)).performClick()
        // The utility fragment is found by its tag in the activity's fragment manager.
        val utility = { main.supportFragmentManager.findFragmentByTag("MPUtilityPrintFragment") as com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment? }
        assertTrue(idleUntil { utility()?.view != null })
        // The printer list opens once there is text to print.
        utility()!!.getBinding().editText.setText("Stock pot")
        utility()!!.getBinding().divider.performClick()
        // The printer list may sit among the utility's child fragments or the activity's, so both
        // are searched.
        PairedZebraPrinter.pickFrom { utility()!!.childFragmentManager.fragments.plus(main.supportFragmentManager.fragments) }
        // descriptionInput is filled once a printer is chosen; waiting on it makes sure the create
        // button has a printer to send to.
        assertTrue(idleUntil { !utility()!!.getBinding().descriptionInput.text.isNullOrEmpty() })
        utility()!!.getBinding().createButton.performClick()

        // The utility label uses its own fixed template rather than a layout. The typed text goes
        // into ^FD, and ^PQ1 asks for one label.
        assertEquals("^XA\n^POI\n^A0N,40,40^FO10,80^FH^FDStock pot^FS\n^PQ1\n ^XZ ", PairedZebraPrinter.job(app))
    }
}
