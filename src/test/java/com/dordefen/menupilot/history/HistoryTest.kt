package com.dordefen.menupilot.history

import android.view.View
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppDriver.offMain
import stubserver.AppHostTest
import stubserver.LocalBackend

/** The print history, from the side menu of a user whom the server shows it to. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class HistoryTest : AppHostTest() {
    @Test
    fun aPrintsRowOpensItsDetailWithThePrintedItem() {
        LocalBackend.pointAppAtIt(app)
        AppDriver.logInAndConfirmTheSyncPrompt("baker@kitchen.test", "baker-pass").finish()
        val main = AppDriver.openMain(AppDriver.logInForMain("baker@kitchen.test", "baker-pass"))
        // Printed after the login, whose sync uploads the history there was.
        val db = AppDriver.database()
        offMain {
            db.printHistoryUserDetailsDao().insert(PrintHistoryUserDetails("H1", "Ben Baker", 3, false, "1.0",
                "1796112000000", "", "", "", "", "", "", "Zebra ZD421"))
            db.printHistoryDetailsDao().insert(PrintHistoryDetails(null, "H1", "Sourdough loaf", "Made", "12/16/26", "08:00",
                "Use by", "12/19/26", "08:00", "Ben Baker", 3, "Standard 2x2", "Sam", "1", "Sourdough loaf", "203",
                "I3", "Normal", "BT", "ZD421-1", null, null, false, "1796112000000", "1796112000000"))
        }
        assertTrue(idleUntil { main.binding.sideMenu.history.visibility == View.VISIBLE })
        main.binding.sideMenu.history.performClick()
        val screen = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<com.dordefen.menupilot.ui.history.HistoryFragment>().firstOrNull()?.view }
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.navigation_history && screen()?.let { "Ben Baker" in AppDriver.texts(it) } == true })

        AppDriver.rowOf(screen()!!, "Ben Baker").findViewById<View>(R.id.content_layout).performClick()
        assertTrue(idleUntil { main.navController.currentDestination?.id == R.id.historyDetailFragment && "Sourdough loaf" in AppDriver.texts(main.window.decorView) })
    }
}
