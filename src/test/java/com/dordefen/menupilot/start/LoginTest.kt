/*
 * Covers the way into the main screen. It logs in as each server user and checks that stored
 * categories and items become tabs and cards. It also checks that the launcher skips the login for
 * a stored user and that a wrong password keeps the login screen. Each test points the app at the
 * local backend first, AppDriver carries out the logins, and UI state is awaited by polling with
 * idleUntil.
 */
package com.dordefen.menupilot.start

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import java.time.Duration
import com.dordefen.menupilot.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.LocalBackend
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppHostTest

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppHostTest() {
    @Before
    fun pointTheManifestAtTheServer() {
        LocalBackend.pointAppAtIt(app)
    }


    /** The tab titles of Main's home screen. */
    private fun tabTitles(main: MainActivity): List<String> {
        // The tab bar belongs to ItemHomeFragment, one level down inside the navigation host.
        val tabs = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ItemHomeFragment>().single().binding!!.tabSupport
        // Reads each tab's tv_text. Titles come out in capitals, so category "Soups" becomes
        // "SOUPS".
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString() }
    }

    @Test
    fun aFirstLoginAsEachServerUserOpensMainWithThatUsersCategoriesItemsAndPages() {
        fun firstLogin(user: String, password: String, name: String, tabs: List<String>, item: String, showsTraining: Boolean) {
            val main = AppDriver.mainAfterTheLogin(user, password)
            assertEquals(name, main.toolbarBinding.tvUsername.text.toString())
            assertTrue(idleUntil(10_000) { tabTitles(main) == tabs })
            assertTrue(idleUntil(10_000) { item in AppDriver.texts(main.window.decorView) })
            // Training and History are shown the opposite way round, decided by the logged-in
            // user's visibility rows.
            assertEquals(if (showsTraining) View.VISIBLE else View.GONE, main.binding.sideMenu.training.visibility)
            assertEquals(if (showsTraining) View.GONE else View.VISIBLE, main.binding.sideMenu.history.visibility)
            // The activity is finished so that the next login opens a fresh main screen.
            main.finish()
        }
        // The login's sync brings each user's categories (in place of the last user's), the first
        // tab's items and the visibility rows: chef's show Training and hide History, baker's the
        // other way round.
        firstLogin("chef@kitchen.test", "chef-pass", "Ann Cook", listOf("SALADS", "SOUPS"), "Caesar salad", true)
        firstLogin("baker@kitchen.test", "baker-pass", "Ben Baker", listOf("BREADS"), "Sourdough loaf", false)
    }

    @Test
    fun mainShowsTheStoredCategoriesAsTabsWithTheirItemsAndOpensOne() {
        // The login's result is held until openMain, so the categories and items below are stored
        // first.
        val next = AppDriver.logInForMain()
        val db = AppDriver.database()
        AppDriver.offMain {
            db.categoryDao().insertAll(listOf(
                Category(id = "C1", name = "Soups", status = 1, isDeleted = false, isLocationPermissionRemoved = 0),
                Category(id = "C2", name = "Salads", status = 1, isDeleted = true, isLocationPermissionRemoved = 0)))
            db.itemDao().insertAll(listOf(Item(id = "I1", name = "Tomato soup", categoryId = "C1", status = 1, isDeleted = false)))
        }
        val main = AppDriver.openMain(next)
        val tabs = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ItemHomeFragment>().single().binding!!.tabSupport
        // The result of this wait is not checked; the assertEquals below fails if no tab came.
        idleUntil(10_000) { tabs.tabCount > 0 }
        // Deleted categories stay off the tabs.
        assertEquals(listOf("SOUPS"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString() })
        // The tab's page lists the category's items.
        idleUntil(10_000) { "Tomato soup" in AppDriver.texts(main.window.decorView) }
        assertTrue("Tomato soup" in AppDriver.texts(main.window.decorView))

        // Tapping the item opens its detail screen, titled with the item's name.
        val card = AppDriver.rowOf(main.window.decorView, "Tomato soup")
        // A device has been up longer than the list's 1.5 s tap throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        card.performClick()
        val navHost = main.supportFragmentManager.primaryNavigationFragment!!
        val detail = { navHost.childFragmentManager.fragments.filterIsInstance<ItemDetailFragment>().firstOrNull() }
        // The detail screen's title is awaited before it is asserted.
        idleUntil(10_000) { detail()?.binding?.screenTitle?.text?.toString() == "Tomato soup" }
        assertEquals("Tomato soup", detail()!!.binding.screenTitle.text.toString())
    }

    @Test
    fun launcherWithTheUserStoredGoesStraightToMain() {
        // Stores a logged-in user without opening the main screen.
        AppDriver.logInForMain()
        LocalBackend.grantSplashPermissions(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen starts MainActivity directly rather than the login.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongPasswordStaysOnLoginWithTheError() {
        // logIn waits until any toast appears.
        val login = AppDriver.logIn("chef@kitchen.test", "wrong") { ShadowToast.getLatestToast() != null }
        // No activity was started from the login screen.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
