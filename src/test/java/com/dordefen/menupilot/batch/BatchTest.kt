/*
 * Drives MainActivity's Batch screen end to end in a 1280dp by 800dp configuration. Each test
 * starts with a paired printer and the local backend, and logs in. Before Main opens, two Soups
 * items and two label-stock rows are written to the database. Helpers open the list and the
 * server's batch "Morning prep" (B1), add items through a category-then-item picker, print to the
 * paired printer, and find a showing dialog's data binding. The tests check screen texts, toasts,
 * what the printer received and database rows.
 */
package com.dordefen.menupilot.batch

import android.os.Looper
import com.dordefen.menupilot.data.model.entitymodel.BatchItem
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowPopupMenu
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AnimatedDialogBinding
import app.databinding.BatchNameBaseBinding
import app.databinding.ItemCardBinding
import app.databinding.RenameBatchBindingBase
import stubserver.AppDriver.offMain
import android.view.View
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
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
import stubserver.AppDriver.idleUntil
import stubserver.AppHostTest
import stubserver.LocalBackend
import stubserver.PairedZebraPrinter
import java.time.Duration

/** The Batch screen from the side menu, after a login and a language sync that brought the server's batches and label layouts, on a kitchen tablet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class BatchTest : AppHostTest() {
    private lateinit var main: MainActivity

    @Before
    fun logInWithAPairedPrinter() {
        // The printer is paired by its address before the login and before Main starts.
        PairedZebraPrinter.pair(app, "00:11:22:33:44:88")
        LocalBackend.pointAppAtIt(app)
        // The login's next step is held, so that Main opens only after the rows below are written.
        val next = AppDriver.logInForMain()
        // The inserts run through offMain instead of directly on the test's thread.
        offMain {
            db.categoryDao().insertAll(listOf(Category(id = "C1", name = "Soups", status = 1, isDeleted = false, isLocationPermissionRemoved = 0)))
            // Both items are in category C1 with layout 1. Their itemNameOnLabel values are the
            // names the printer's data later carries.
            db.itemDao().insertAll(listOf(Item(id = "I1", name = "Tomato soup", categoryId = "C1", status = 1, isDeleted = false, isLocationPermissionRemoved = 0, layoutId = 1, itemNameOnLabel = "Tomato soup"),
                Item(id = "I2", name = "Leek soup", categoryId = "C1", status = 1, isDeleted = false, isLocationPermissionRemoved = 0, layoutId = 1, itemNameOnLabel = "Leek soup")))
            // Label stock K1, of print type "Normal"; its fields are passed by position.
            db.printScanLabelDao().insert(PrintScanLabel("K1", "22", 500, "261216", 10, 1, "00", "Normal"))
            // The server's batch prints on a continuous roll, counted in inches.
            db.printScanLabelDao().insert(PrintScanLabel("K2", "2", 500, "261216", 10, 1, "00", "Continuous"))
        }
        main = AppDriver.openMain(next)
        // Two seconds of main-looper time let Main's posted start-up work run before any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun openTheBatchScreen() {
        // The side menu's Batch entry; the assertion then waits until navigation reaches the batch
        // list.
        main.binding.sideMenu.batch.performClick()
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.batchPrintFragment })
    }

    /**
     * A getter, so each use asks AppDriver for the database again.
     */
    private val db get() = AppDriver.database()

    private fun screenTexts() = AppDriver.texts(main.window.decorView)

    /**
     * The text a row puts before its item count; a row shows it followed by the number, e.g.
     * countText + "1".
     */
    private val countText get() = main.getString(R.string.total_no_of_items_in_the_batch)

    @Test
    fun theListShowsTheServersBatchAndANewBatchJoinsItButNotTwiceUnderOneName() {
        openTheBatchScreen()
        // The list must come to show the server's "Morning prep"; on failure the message lists the
        // texts that were found.
        assertTrue(screenTexts().toString(), idleUntil { "Morning prep" in screenTexts() })
        // The same name twice: the first pass must add "Lunch", and the second must be refused
        // with the batch_exists toast.
        for ((name, added) in listOf("Lunch" to true, "Lunch" to false)) {
            // Looked up on each pass, as the BatchPrintFragment among the child fragments of the
            // navigation host's primary fragment.
            val list = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<BatchPrintFragment>().single()
            list.binding!!.actionButton.performClick()
            // The name dialog opened by the action button; its EditText and OK button are found by
            // id.
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<android.widget.EditText>(R.id.editTextBatchName).setText(name)
            dialog.findViewById<View>(R.id.btnOk).performClick()
            if (added) assertTrue(idleUntil { "Lunch" in screenTexts() })
            else assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.batch_exists) })
        }
    }

    /** Opens the server's batch "Morning prep" from the list; its rows ([counts], by item name) preview the items' labels with their counts. */
    private fun openTheServersBatch(counts: List<String> = listOf("2")): () -> BatchDetailFragment? {
        openTheBatchScreen()
        assertTrue(idleUntil { "Morning prep" in screenTexts() })
        // Extra main-looper time after the list shows, before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppDriver.rowOf(main.window.decorView, "Morning prep").performClick()
        // A lambda, so every use finds the BatchDetailFragment present at that moment, or null.
        val detail = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<BatchDetailFragment>().firstOrNull() }
        // Each row previews the item's label, with its count.
        assertTrue(idleUntil { detail()?.view != null && AppDriver.texts(detail()!!.binding!!.rvBatchItems) == counts })
        // Returns the lookup itself, so callers go on finding the current detail fragment.
        return detail
    }

    /** Adds Leek soup with 3 labels to "Morning prep", opens it, picks the paired printer and taps print. */
    private fun printTheServersBatchWithTwoItems(): () -> BatchDetailFragment? {
        // Leek soup (I2) joins B1 with a count of 3 before the detail opens, so the rows read "3"
        // for Leek soup, then "2" for Tomato soup.
        offMain { db.batchItemDao().insertAll(listOf(BatchItem("B1", "I2", "Leek soup", "3", "false", "0", "1", 0))) }
        val detail = openTheServersBatch(listOf("3", "2"))
        // The row's + raises Tomato soup's count for this print.
        AppDriver.rowOf(detail()!!.binding!!.rvBatchItems, "2").findViewById<View>(R.id.iv_increment_batch).performClick()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The selector opens a printer picker. pickFrom searches Main's fragments and the detail's
        // child and parent fragment managers for it.
        detail()!!.binding!!.printerSelector.performClick()
        PairedZebraPrinter.pickFrom { main.supportFragmentManager.fragments.plus(detail()!!.childFragmentManager.fragments).plus(detail()!!.parentFragmentManager.fragments) }
        // A printer name in the detail confirms the pick before printing.
        assertTrue(idleUntil { !detail()!!.binding!!.tvPrinterName.text.isNullOrEmpty() })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The print button.
        detail()!!.binding!!.button.performClick()
        // 5 labels pass the label stock but are more than the location's warning limit: the app asks first.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && main.getString(R.string.print_label_with_warning) in AppDriver.texts(it.window!!.decorView) } == true })
        // The warning dialog's save button goes ahead with the print.
        dialogBinding<ItemCardBinding>().saveButton.performClick()
        return detail
    }

    /**
     * The ten latest print-history rows, as item name to batch name pairs, read through offMain.
     */
    private fun printedItems() = offMain { db.printHistoryDetailsDao().getLatest(10)!!.map { it!!.itemName to it.batchName } }

    @Test
    fun aBatchPrintsEachItemWithItsCountInTurnToThePickedPrinterAndARowsCountCanBeRaised() {
        printTheServersBatchWithTwoItems()
        // The next item goes out once the printer reports the one before it printed.
        assertTrue(idleUntil { PairedZebraPrinter.received(app).contains("Tomato") })
        // The server's label layout, filled with each item's name and count.
        assertEquals("^XA^FO20,20^FDLeek soup^FS^PQ3^XZ^XA^FO20,20^FDTomato soup^FS^PQ3^XZ", PairedZebraPrinter.received(app))
        // Each item's print goes into the history under the batch's name.
        assertTrue(idleUntil { printedItems().sortedBy { it.first } == listOf("Leek soup" to "Morning prep", "Tomato soup" to "Morning prep") })
    }

    @Test
    fun stoppingABatchMidwaySendsNoFurtherItem() {
        // Starts the same two-item print; this test stops it before the second item.
        printTheServersBatchWithTwoItems()
        // The printing progress's cancel, tapped as soon as it shows.
        val progress = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.cancel)?.visibility == View.VISIBLE } }
        // Runs main-looper tasks one at a time for up to 20 seconds, so the dialog is caught as
        // soon as it shows rather than after the whole print has run.
        val until = System.currentTimeMillis() + 20_000
        while (progress() == null && System.currentTimeMillis() < until) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).runOneTask() }
        // The !! fails here if no such dialog showed within the 20 seconds.
        progress()!!.findViewById<View>(R.id.cancel).performClick()
        // For 5 seconds Tomato must never reach the printer, so idleUntil has to return false.
        assertFalse("the next item went out after the stop", idleUntil(5_000) { "Tomato" in PairedZebraPrinter.received(app) })
        // The history must hold no Tomato soup print either.
        assertTrue(printedItems().none { it.first == "Tomato soup" })
    }

    @Test
    fun anItemIsAddedToABatchByItsCategoryAndThenItsName() {
        // Starts with the batch's one row: Tomato soup at 2.
        val detail = openTheServersBatch()

        // Add item: a category, then one of its items.
        detail()!!.binding!!.btnAddItem.performClick()
        // The picker is the fragment tagged "dialog" in the detail's parent manager, looked up
        // again at each use.
        val picker = { detail()!!.parentFragmentManager.findFragmentByTag("dialog")?.view }
        // Tapping currentBatchName makes the picker list the categories. Tapping newBatchName
        // afterwards lists the chosen category's items.
        detail()!!.dialogBindingAddItem.currentBatchName.performClick()
        assertTrue(idleUntil { picker()?.let { "Soups" in AppDriver.texts(it) } == true })
        AppDriver.rowOf(picker()!!, "Soups").performClick()
        // Idles so the category choice lands before the item field is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        detail()!!.dialogBindingAddItem.newBatchName.performClick()
        assertTrue(idleUntil { picker()?.let { "Leek soup" in AppDriver.texts(it) } == true })
        AppDriver.rowOf(picker()!!, "Leek soup").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        detail()!!.dialogBindingAddItem.btnSave.performClick()
        // The rows go by item name.
        assertTrue(idleUntil { AppDriver.texts(detail()!!.binding!!.rvBatchItems) == listOf("1", "2") })
    }

    @Test
    fun anItemAlreadyInTheBatchIsNotAddedAgain() {
        val detail = openTheServersBatch()
        detail()!!.binding!!.btnAddItem.performClick()
        val picker = { detail()!!.parentFragmentManager.findFragmentByTag("dialog")?.view }
        detail()!!.dialogBindingAddItem.currentBatchName.performClick()
        assertTrue(idleUntil { picker()?.let { "Soups" in AppDriver.texts(it) } == true })
        AppDriver.rowOf(picker()!!, "Soups").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        detail()!!.dialogBindingAddItem.newBatchName.performClick()
        assertTrue(idleUntil { picker()?.let { "Tomato soup" in AppDriver.texts(it) } == true })
        AppDriver.rowOf(picker()!!, "Tomato soup").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        detail()!!.dialogBindingAddItem.btnSave.performClick()
        // Tomato soup is in "Morning prep" already: the app says so and the batch keeps its one row.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.batch_item_added_already) })
        // B1 still holds only I1 in the database, so the refused item was never written.
        assertEquals(listOf("I1"), offMain { db.batchItemDao().getByBatchId("B1").map { it.batchItemId } })
    }

    @Test
    fun theDetailRenamesTheBatchButNotToATakenNameChangesItsPrintTypeAndDeletesIt() {
        val detail = openTheServersBatch()
        // tvRename opens the rename dialog; dialogBinding finds it again for each step.
        detail()!!.binding!!.tvRename.performClick()
        // A name that a batch already has is refused and the dialog stays.
        dialogBinding<RenameBatchBindingBase>().newBatchInput.setText("Morning prep")
        dialogBinding<RenameBatchBindingBase>().saveButton.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.batch_exists) })
        // The same dialog now takes a free name.
        dialogBinding<RenameBatchBindingBase>().newBatchInput.setText("Brunch")
        dialogBinding<RenameBatchBindingBase>().saveButton.performClick()
        assertTrue(idleUntil { detail()!!.binding!!.tvBatchName.text.toString() == "Brunch" })

        // rbNormal picks the Normal type, and btnChangePrintType then applies it.
        detail()!!.binding!!.rbNormal.performClick()
        detail()!!.binding!!.btnChangePrintType.performClick()
        // The name and the type are both read back from B1's row and must be ("Brunch", "Normal").
        assertTrue(idleUntil { offMain { db.batchDao().getBatchesById("B1").single().let { it.batchName to it.batchPrintType } } == ("Brunch" to "Normal") })

        detail()!!.binding!!.btnDeleteBatch.performClick()
        // Confirms the delete in the animated dialog.
        dialogBinding<AnimatedDialogBinding>().okButton.performClick()
        // Back on the list, without the batch.
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.batchPrintFragment && "Brunch" !in screenTexts() })
        // The batch row is gone from the database as well as from the screen.
        assertTrue(offMain { db.batchDao().getBatchesById("B1") }.isEmpty())
    }

    /** The data binding of the dialog that is showing. */
    private fun <T : ViewDataBinding> dialogBinding(): T {
        // Depth-first: the view itself comes before its children, and children are taken in index
        // order. The first view with a binding wins.
        fun find(view: View): T? = DataBindingUtil.getBinding(view)
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The !! fails if no view in the latest dialog has a binding.
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    private fun chooseFromTheRowMenu(batch: String, entry: Int) {
        // The row's dots icon opens its popup menu.
        AppDriver.rowOf(main.window.decorView, batch).findViewById<View>(R.id.iv_dots).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's click listener directly with the item of the given id, as a tap on that
        // entry would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(entry))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRowMenuRenamesABatchAndSavesACopyThatCanBeDeleted() {
        openTheBatchScreen()
        assertTrue(idleUntil { "Morning prep" in screenTexts() })
        // Renaming from the row menu; the row must then show "Brunch" in place of "Morning prep".
        chooseFromTheRowMenu("Morning prep", R.id.iv_rename)
        dialogBinding<RenameBatchBindingBase>().newBatchInput.setText("Brunch")
        dialogBinding<RenameBatchBindingBase>().saveButton.performClick()
        assertTrue(idleUntil { "Brunch" in screenTexts() && "Morning prep" !in screenTexts() })

        // Saving a copy asks for a name in a dialog whose input is named passwordInput.
        chooseFromTheRowMenu("Brunch", R.id.iv_save_copy)
        dialogBinding<BatchNameBaseBinding>().passwordInput.setText("Supper")
        dialogBinding<BatchNameBaseBinding>().okButton.performClick()
        assertTrue(idleUntil { "Supper" in screenTexts() })
        // Both rows list the item and count it.
        for (batch in listOf("Brunch", "Supper")) assertTrue(batch, AppDriver.texts(AppDriver.rowOf(main.window.decorView, batch)).containsAll(listOf("Tomato soup | ", countText + "1")))

        // Only a batch made on this device can be deleted.
        chooseFromTheRowMenu("Supper", R.id.iv_delete)
        dialogBinding<AnimatedDialogBinding>().okButton.performClick()
        // Supper is gone and Brunch stays.
        assertTrue(idleUntil { "Supper" !in screenTexts() && "Brunch" in screenTexts() })
    }
}
