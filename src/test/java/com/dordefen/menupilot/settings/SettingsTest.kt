package com.dordefen.menupilot.settings

import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppHostTest
import stubserver.LocalBackend

/** The Settings tabs from the side menu, behind the admin password, after a login that brought the location's settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppHostTest() {
    private lateinit var main: MainActivity

    @Before
    fun logIn() {
        LocalBackend.pointAppAtIt(app)
        main = AppDriver.mainAfterTheSettingsSync()
    }

    private inline fun <reified T> shown(): T? = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Opens Settings from the side menu with the admin password. */
    private fun openSettings() {
        main.binding.sideMenu.settings.performClick()
        assertTrue(idleUntil { shown<AdminPasswordDialogFragment>()?.view != null && runCatching { shown<AdminPasswordDialogFragment>()!!.userConfiguration }.isSuccess })
        shown<AdminPasswordDialogFragment>()!!.binding.inputCategory.setText("1234")
        shown<AdminPasswordDialogFragment>()!!.binding.buttonAdd.performClick()
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.navigation_settings })
    }

    @Test
    fun theLocationTabSavesItsSettingsAndShowsThemOnReturnButNotMinutesOutOfRange() {
        openSettings()
        val location = { shown<LocationConfigurationFragment>()?.binding }
        assertTrue(idleUntil { location()?.storeNoInput?.text?.isNotEmpty() == true })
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
        openSettings()
        assertTrue(idleUntil { location()?.storeNoInput?.text?.toString() == "42" })
        assertEquals("Ann Lee", location()!!.managerNameInput.text.toString())
        assertEquals("15", location()!!.userInitialMinutes.text.toString())
    }
}
