package com.dordefen.menupilot.start

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import com.dordefen.menupilot.Hilt_MPApplication
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.concurrent.Executors
import com.dordefen.menupilot.login.LoginActivity
import com.dordefen.menupilot.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.LocalBackend

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun pointTheManifestAtTheServer() {
        LocalBackend.pointAppAtIt(app)
    }

    /** Types the user and password and taps the login button, then waits for what the flow starts. */
    private fun logIn(user: String, password: String, done: (LoginActivity) -> Boolean): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.secondInput.setText(user)
        login.binding.firstInput.setText(password)
        login.binding.leftLabel.performClick()
        val until = System.currentTimeMillis() + 30_000
        while (!done(login) && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return login
    }

    private fun logInAsChef(): Intent {
        var next: Intent? = null
        logIn("chef@kitchen.test", "chef-pass") { next = next ?: shadowOf(it).nextStartedActivity; next != null }
        assertNotNull(next)
        return next!!
    }

    @Test
    fun loginWithEachServerUserSyncsAndOpensMainShowingThem() {
        for ((user, password, name) in listOf(Triple("chef@kitchen.test", "chef-pass", "Ann Cook"),
                Triple("baker@kitchen.test", "baker-pass", "Ben Baker"))) {
            var next: Intent? = null
            logIn(user, password) { next = next ?: shadowOf(it).nextStartedActivity; next != null }
            assertEquals(MainActivity::class.java.name, next!!.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertEquals(name, main.toolbarBinding.tvUsername.text.toString())
        }
    }

    @Test
    fun mainShowsTheStoredCategoriesAsTabsWithTheirItemsAndOpensOne() {
        val next = logInAsChef()
        val db = ((app as Hilt_MPApplication).generatedComponent() as AppComponent).databaseProvider.get()
        Executors.newSingleThreadExecutor().submit {
            db.categoryDao().insertAll(listOf(
                Category(id = "C1", name = "Soups", status = 1, isDeleted = false, isLocationPermissionRemoved = 0),
                Category(id = "C2", name = "Salads", status = 1, isDeleted = true, isLocationPermissionRemoved = 0)))
            db.itemDao().insertAll(listOf(Item(id = "I1", name = "Tomato soup", categoryId = "C1", status = 1, isDeleted = false)))
        }.get()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ItemHomeFragment>().single().binding!!.tabSupport
        val until = System.currentTimeMillis() + 10_000
        while (tabs.tabCount == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Deleted categories stay off the tabs.
        assertEquals(listOf("SOUPS"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString() })
        // The tab's page lists the category's items.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        while ("Tomato soup" !in texts(main.window.decorView) && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("Tomato soup" in texts(main.window.decorView))

        // Tapping the item opens its detail screen, titled with the item's name.
        fun find(view: View): TextView? = when {
            view is TextView && view.text.toString() == "Tomato soup" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var card: View = find(main.window.decorView)!!
        while (card.parent !is RecyclerView) card = card.parent as View
        // A device has been up longer than the list's 1.5 s tap throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        card.performClick()
        val navHost = main.supportFragmentManager.primaryNavigationFragment!!
        var detail: ItemDetailFragment? = null
        while (detail?.binding?.screenTitle?.text?.toString() != "Tomato soup" && System.currentTimeMillis() < until + 10_000) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            detail = navHost.childFragmentManager.fragments.filterIsInstance<ItemDetailFragment>().firstOrNull()
        }
        assertEquals("Tomato soup", detail!!.binding.screenTitle.text.toString())
    }

    @Test
    fun launcherWithTheUserStoredGoesStraightToMain() {
        logInAsChef()
        LocalBackend.grantSplashPermissions(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongPasswordStaysOnLoginWithTheError() {
        val login = logIn("chef@kitchen.test", "wrong") { ShadowToast.getLatestToast() != null }
        assertEquals(null, shadowOf(login).nextStartedActivity)
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
