/*
 * Drives the Settings screen after a login that stored the location's settings, reaching it
 * through the side menu and the admin password dialog. openSettings must run first. showTab then
 * turns the pager: index 1 is the printer tab, 2 the layouts tab and 3 the admin tab, and the
 * location tab shows without a turn. Each test changes one tab through its views, then reads the
 * result from a toast or, through offMain, from the database.
 */
package com.dordefen.menupilot.settings

import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.data.model.entitymodel.Layout
import android.view.View
import android.widget.EditText
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.ui.settings.SettingsFragment
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment
import stubserver.PairedZebraPrinter
import com.dordefen.menupilot.ui.settings.layouts.RotationalConfigurationFragment
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordConfigurationFragment
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment
import org.robolectric.shadows.ShadowDialog
import stubserver.AppDriver.offMain
import android.os.Looper
import org.junit.Assert.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppHostTest
import stubserver.LocalBackend

/** The Settings tabs from the side menu, behind the admin password, after a login that brought the location's settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class SettingsTest : AppHostTest() {
    private lateinit var main: MainActivity

    @Before
    fun logIn() {
        LocalBackend.pointAppAtIt(app)
        main = AppDriver.mainAfterTheLogin()
    }

    /**
     * Looks only in the activity's own fragment manager and returns the first fragment of type T,
     * or null when there is none.
     */
    private inline fun <reified T> shown(): T? = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Gives the admin password dialog that a protected action opened chef's password. */
    private fun enterTheAdminPassword() {
        // userConfiguration is read inside runCatching because it fails until the dialog has
        // loaded it. Both the view and the configuration must be there before the password is
        // typed.
        assertTrue(idleUntil { shown<AdminPasswordDialogFragment>()?.view != null && runCatching { shown<AdminPasswordDialogFragment>()!!.userConfiguration }.isSuccess })
        // "1234" is the password the login stored, as the admin tab's field later shows.
        shown<AdminPasswordDialogFragment>()!!.binding.inputCategory.setText("1234")
        shown<AdminPasswordDialogFragment>()!!.binding.buttonAdd.performClick()
    }

    /** Opens Settings from the side menu with the admin password. */
    private fun openSettings() {
        main.binding.sideMenu.settings.performClick()
        enterTheAdminPassword()
        // Reaching settingsFragment shows that the password was accepted.
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.settingsFragment })
    }

    /** Turns the settings pager to its tab at [index]. */
    private fun showTab(index: Int) {
        // SettingsFragment lives among the navigation host's child fragments, not the activity's.
        val settings = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()?.binding }
        assertTrue(idleUntil { settings() != null })
        // false turns off the smooth scroll, so the page changes at once.
        settings()!!.viewPager.setCurrentItem(index, false)
    }

    @Test
    fun theLocationTabSavesItsSettingsAndShowsThemOnReturnButNotMinutesOutOfRange() {
        openSettings()
        val location = { shown<LocationConfigurationFragment>()?.binding }
        // The store number being filled shows that the stored settings have been loaded into the
        // tab.
        assertTrue(idleUntil { location()?.storeNoInput?.text?.isNotEmpty() == true })
        // Zero is outside 1 to 120, so the save is refused with the toast below.
        location()!!.userInitialMinutes.setText("0")
        location()!!.saveButton.performClick()
        assertEquals("Please enter user initials minutes within 1 to 120", ShadowToast.getTextOfLatestToast())

        location()!!.userInitialMinutes.setText("15")
        location()!!.storeNoInput.setText("42")
        location()!!.managerNameInput.setText("Ann Lee")
        location()!!.saveButton.performClick()
        assertEquals(main.getString(R.string.settings_user_data_success), ShadowToast.getTextOfLatestToast())

        // The side menu takes one tap in 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.sideMenu.home.performClick()
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.itemHomeFragment })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opening Settings again asks for the password again.
        openSettings()
        // The reopened tab reads back the values saved above.
        assertTrue(idleUntil { location()?.storeNoInput?.text?.toString() == "42" })
        assertEquals("Ann Lee", location()!!.managerNameInput.text.toString())
        assertEquals("15", location()!!.userInitialMinutes.text.toString())
    }

    @Test
    fun theAdminTabStoresANewPasswordAndItsConfirmationSyncsTheServersBack() {
        openSettings()
        showTab(3)
        val admin = { shown<AdminPasswordConfigurationFragment>()?.binding }
        // The field shows the current admin password.
        assertTrue(idleUntil { admin()?.inputField?.text?.toString() == "1234" })
        admin()!!.inputField.setText("5678")
        // In this tab cancelButton stores the typed password, as the toast and the database check
        // below show.
        admin()!!.cancelButton.performClick()
        assertEquals(main.getString(R.string.settings_admin_pw_success_message), ShadowToast.getTextOfLatestToast())
        assertTrue(idleUntil { offMain { AppDriver.database().userConfigurationDao().getConfiguration()!!.adminPassword } == "5678" })

        // The confirmation asks, then the settings sync brings the server's password back.
        admin()!!.confirmButton.performClick()
        // The confirmation opens an alert first.
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(main.getString(R.string.admin_alert_message) in AppDriver.texts(alert.window!!.decorView))
        AppDriver.findText(alert.window!!.decorView, main.getString(R.string.ok))!!.performClick()
        // After OK, the sync replaces the local password with the server's "1234".
        assertTrue(idleUntil { offMain { AppDriver.database().userConfigurationDao().getConfiguration()!!.adminPassword } == "1234" })

        // A later sync from the toolbar is a plain settings sync again.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.settings_admin_pw_success_message) })
        // The toolbar's sync opens a dialog whose btn_reset confirms it.
        main.toolbarBinding.ivSync.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_reset).performClick()
        // This sync ends with the location sync toast, not the admin password one.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.sync_location_success) })
    }

    @Test
    fun theLayoutsTabMakesATappedRotationalLayoutTheDefault() {
        offMain {
            // Two rotational layouts, ids 11 and 12, listed by their label names.
            AppDriver.database().layoutDao().insertAll((11..12).map { Layout(id = it, labelName = "Day dots $it", labelWidthInch = 1f, labelHeightInch = 1f, labelWidthPixel = 203f,
                labelHeightPixel = 203f, labelContent = "<div>$it</div>", isRotationLabel = true, isDeleted = false, locationPermissionRemoved = 0) })
        }
        openSettings()
        showTab(2)
        val rotational = { shown<RotationalConfigurationFragment>()?.view }
        assertTrue(idleUntil { rotational()?.let { "Day dots 12" in AppDriver.texts(it) } == true })
        AppDriver.findText(rotational()!!, "Day dots 12")!!.performClick()
        // Tapping the name makes layout 12 the configuration's layoutTypeId.
        assertTrue(idleUntil { offMain { AppDriver.database().userConfigurationDao().getConfiguration()!!.layoutTypeId } == 12 })
    }

    @Test
    fun thePrinterTabRenamesAPairedPrinterAndMapsALayoutToIt() {
        PairedZebraPrinter.pair(app, "00:11:22:33:44:99")
        offMain {
            // A Bluetooth row for the paired printer with only its address and name set.
            AppDriver.database().bluetoothDao().insertOrReplace(Bluetooth("00:11:22:33:44:99", PairedZebraPrinter.NAME, null, false, null, null, null))
            // The map dialog lists this layout as its name followed by "(2.0 x 2.0)", from the
            // float sizes.
            AppDriver.database().layoutDao().insertAll(listOf(Layout(id = 21, labelName = "Soup 2x2", labelWidthInch = 2f, labelHeightInch = 2f, labelWidthPixel = 406f,
                labelHeightPixel = 406f, labelContent = "<div>soup</div>", isRotationLabel = false, isDeleted = false, locationPermissionRemoved = 0)))
        }
        openSettings()
        showTab(1)
        val printers = { shown<PrintSystemConfigurationFragment>()?.binding?.itemList }
        assertTrue(idleUntil { printers()?.let { PairedZebraPrinter.NAME in AppDriver.texts(it) } == true })

        // The row's edit button renames the printer.
        AppDriver.rowOf(printers()!!, PairedZebraPrinter.NAME).findViewById<View>(R.id.left_icon).performClick()
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.name_edit).setText("Pass printer")
        nameDialog.findViewById<View>(R.id.submit).performClick()
        // The rename leaves exactly one unsynced Bluetooth row, carrying the edited name; single()
        // fails if there are more.
        assertTrue(idleUntil { offMain { AppDriver.database().bluetoothDao().getUnsynced().single().bluetoothEditedName } == "Pass printer" })

        // Its map button maps a ticked layout to it.
        assertTrue(idleUntil { printers()?.let { "Pass printer - ${PairedZebraPrinter.NAME}" in AppDriver.texts(it) } == true })
        // After the rename the row reads "edited name - original name". Its right_icon opens the
        // map dialog.
        AppDriver.rowOf(printers()!!, "Pass printer - ${PairedZebraPrinter.NAME}").findViewById<View>(R.id.right_icon).performClick()
        val mapDialog = ShadowDialog.getLatestDialog()
        assertTrue(idleUntil { "Soup 2x2 (2.0 x 2.0)" in AppDriver.texts(mapDialog.window!!.decorView) })
        AppDriver.rowOf(mapDialog.findViewById(R.id.layout_rv), "Soup 2x2 (2.0 x 2.0)").performClick()
        mapDialog.findViewById<View>(R.id.save_btn).performClick()
        // observeAll().first() takes the current list from the Flow, inside runBlocking because
        // the offMain block does not suspend. The one mapping pairs layout 21 with the printer's
        // address.
        assertTrue(idleUntil { offMain { runBlocking { AppDriver.database().printerLabelMappingDao().observeAll().first() }!!.map { it!!.layoutId to it.macAddress } } == listOf(21 to "00:11:22:33:44:99") })

        // The tab's mapping list, once it holds the mapping, resets them all after its warning.
        assertTrue(idleUntil { runCatching { shown<PrintSystemConfigurationFragment>()!!.printerLayoutMapping }.getOrNull()?.isNotEmpty() == true })
        // actionButton opens the reset dialog, which lists the mapping.
        shown<PrintSystemConfigurationFragment>()!!.binding!!.actionButton.performClick()
        val resetDialog = ShadowDialog.getLatestDialog()
        assertTrue(idleUntil { "Soup 2x2 (2.0 x 2.0)" in AppDriver.texts(resetDialog.window!!.decorView) })
        // reset_all is followed by a warning that must be confirmed with OK.
        resetDialog.findViewById<View>(R.id.reset_all).performClick()
        val warning = ShadowDialog.getLatestDialog()
        AppDriver.findText(warning.window!!.decorView, main.getString(R.string.ok))!!.performClick()
        // After the warning's OK, the mapping table is empty.
        assertTrue(idleUntil { offMain { runBlocking { AppDriver.database().printerLabelMappingDao().observeAll().first() }!!.isEmpty() } })
    }

    @Test
    fun theEmergencyLockTurnsOnOnlyWithTheAdminPassword() {
        openSettings()
        showTab(1)
        val printerTab = { shown<PrintSystemConfigurationFragment>()?.binding }
        assertTrue(idleUntil { printerTab() != null })
        // Setting isChecked from code still makes the switch ask for the admin password.
        printerTab()!!.switchView.isChecked = true
        enterTheAdminPassword()
        // Only after the password does the configuration's emergencyUnlockCountReset become true.
        assertTrue(idleUntil { offMain { AppDriver.database().userConfigurationDao().getConfiguration()!!.emergencyUnlockCountReset } == true })
    }
}
