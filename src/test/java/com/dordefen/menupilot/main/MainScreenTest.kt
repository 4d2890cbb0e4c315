package com.dordefen.menupilot.main

import android.app.Application
import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.dordefen.menupilot.Hilt_MPApplication
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppDriver.offMain
import stubserver.LocalBackend

/** The main screen after a login and the settings sync that brings the server's visibility settings. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = ((app as Hilt_MPApplication).generatedComponent() as AppComponent).databaseProvider.get()
    private lateinit var main: MainActivity

    @Before
    fun logInAndSyncSettings() {
        LocalBackend.pointAppAtIt(app)
        val intent = AppDriver.logInForMain()
        val first = AppDriver.openMain(intent)
        first.syncData()
        assertTrue(idleUntil { first.mainViewModel.settingsSyncResult.value?.status == Status.SUCCESS })
        main = AppDriver.openMain(intent)
        idleUntil { main.binding.sideMenu.history.visibility == View.GONE }
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun sideMenuShowsTheServersPagesAndOpensOne() {
        // The stand-in's visibility rows hide History for this user and show Training.
        assertEquals(View.GONE, main.binding.sideMenu.history.visibility)
        assertEquals(View.VISIBLE, main.binding.sideMenu.training.visibility)
        main.binding.sideMenu.training.performClick()
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.navigation_training })
    }

    @Test
    fun sortFlipsTheOrderAndReopensMain() {
        val ascending = main.userPreferences.getBooleanValue("SORT_ASC", true)
        main.toolbarBinding.ivSort.performClick()
        assertEquals(!ascending, main.userPreferences.getBooleanValue("SORT_ASC", true))
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun keyLabelCodeIsSavedAndAWrongLengthIsRefused() {
        main.toolbarBinding.ivScan.performClick()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.edit_barcode).setText("1612260")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(main.getString(R.string.please_enter_valid_barcode), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.edit_barcode).setText("16122600050102")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(idleUntil { offMain { db.printScanLabelDao().getAll() }.any { it.labelId == "16122600050102" } })
    }

    @Test
    fun logoutFromTheUserMenuReturnsToLogin() {
        main.toolbarBinding.layUserdetail.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.iv_logout))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromLogout", false))
    }
}
