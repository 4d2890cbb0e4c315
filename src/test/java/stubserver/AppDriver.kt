package stubserver

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.dordefen.menupilot.Hilt_MPApplication
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.login.LoginActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.R
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the app's screens as a user does: types, taps and waits for what the tap starts. */
object AppDriver {
    /** Runs the main looper, its clock moving with the wall clock, until [done] holds or [millis] pass. */
    fun idleUntil(millis: Long = 20_000, done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return done()
    }

    /** Types the user and password on the login screen and taps the login button. */
    fun logIn(user: String, password: String, done: (LoginActivity) -> Boolean): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.secondInput.setText(user)
        login.binding.firstInput.setText(password)
        login.binding.leftLabel.performClick()
        idleUntil(30_000) { done(login) }
        return login
    }

    /** Logs in and returns the intent the login screen starts Main with. */
    fun logInForMain(user: String = "chef@kitchen.test", password: String = "chef-pass"): Intent {
        // Other starts (an open Main's Bluetooth request) may come first; the login's is Main's.
        var next: Intent? = null
        logIn(user, password) {
            next = next ?: shadowOf(it).nextStartedActivity?.takeIf { started -> started.component?.className == MainActivity::class.java.name }
            next != null
        }
        assertNotNull(next)
        return next!!
    }

    /** Opens the main screen as the login's intent does. */
    fun openMain(intent: Intent = Intent()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { opened += it }

    /** The Mains this test opened: their timers end with the test, as they end with a device's app (an earlier test's hourly run took this one's sync flag). */
    private val opened = mutableListOf<MainActivity>()
    fun endTheOpenedMains() {
        opened.forEach { it.delayTimer?.cancel(); it.timer.cancel() }
        opened.clear()
    }

    /** The app's database, as its injection graph holds it. */
    fun database(): AppDatabase =
        ((ApplicationProvider.getApplicationContext<Application>() as Hilt_MPApplication).generatedComponent() as AppComponent).databaseProvider.get()

    /** Room refuses the main thread: database reads in tests run on a worker. */
    fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    /** Main as the user finds it after a first login, whose home sync brought the server's rows: the toolbar and side menu wired by the user's visibility rows. */
    fun mainAfterTheLogin(user: String = "chef@kitchen.test", password: String = "chef-pass"): MainActivity {
        val main = openMain(logInForMain(user, password))
        assertTrue(idleUntil { main.delayTimer != null })
        return main
    }

    /** Chooses [language] in the display settings and confirms, which runs the language sync; gives the Main that the sync reopens. */
    fun chooseLanguage(main: MainActivity, language: String): MainActivity {
        idleUntil { main.languageList?.isNotEmpty() == true }
        main.toolbarBinding.ivDisplay.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.findFragmentByTag("dialog") as com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment
        val languages = settings.binding.dropdownTwo.adapter
        val chosen = (0 until languages.count).first { (languages.getItem(it) as com.dordefen.menupilot.data.model.entitymodel.LanguageItem).name == language }
        languages.getView(chosen, null, android.widget.FrameLayout(main)).findViewById<View>(R.id.tv_cat_name).performClick()
        settings.binding.saveButton.performClick()
        // The language change asks first, then syncs.
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_reset).performClick()
        assertTrue(idleUntil { main.mainViewModel.languageSyncResult.value?.status == Status.SUCCESS })
        val next = shadowOf(main).nextStartedActivity
        assertTrue(next.component!!.className == MainActivity::class.java.name)
        return openMain(next)
    }

    /** Turns the server's visibility row for [pageName] on (or off) in the stored settings (off the main thread). */
    fun showPage(pageName: String, show: Boolean = true) = database().visibilitySettingDao().insertAll(database().visibilitySettingDao().getAll().filter { it.pageName == pageName }.map {
        VisibilitySetting(it.id, it.pageName, it.pageId, show, it.locationId, it.createdBy, it.createdDateTime, it.modifiedBy, it.modifiedDateTime, it.isDeleted) })

    /** Taps the side menu's "more" (past the menu's tap throttle) and gives its popup once the rows show. */
    fun morePopup(main: MainActivity): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        main.binding.sideMenu.help.performClick()
        assertTrue(idleUntil { moreRow(main, R.string.nav_support) in texts(main.helpPopupWindow.contentView) })
        return main.helpPopupWindow.contentView
    }

    /** The title that the "more" popup shows for the entry named by string [id]. */
    fun moreRow(main: MainActivity, id: Int) = main.getString(id).uppercase()

    /** Taps [view] where it shows in its window, as a finger does: a view that has no size or is hidden or covered misses the tap. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The list row (the RecyclerView's child) that shows [text] under [view]. */
    fun rowOf(view: View, text: String): View {
        var row: View = findText(view, text)!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        return row
    }
}
