/*
 * Drives the logged-in app inside Robolectric against the local stub backend and checks that the
 * training, recipe, help and support screens show what that backend serves. Each test starts from
 * the setup, which points the app at the backend and opens MainActivity after a login. The tests
 * then click views, switch ViewPager2 pages and wait with idleUntil for fragments, WebView loads
 * or started intents. The helpers look for the current destination's fragments under the
 * navigation host. A lookup gives null until the screen appears, so callers poll it.
 */
package com.dordefen.menupilot.content

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.help.HelpFragment
import com.dordefen.menupilot.ui.common.VideoViewActivity
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment
import com.dordefen.menupilot.ui.recipe.RecipeFragment
import com.dordefen.menupilot.ui.support.SupportFragment
import com.dordefen.menupilot.ui.support.SupportNewTicketFragment
import com.dordefen.menupilot.ui.support.SupportSolutionFragment
import com.dordefen.menupilot.ui.training.TrainingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppHostTest
import stubserver.LocalBackend
import java.io.File
import java.time.Duration

/** Training, recipes and their instruction and video viewers, with the server's rows, after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class ContentTest : AppHostTest() {
    private lateinit var main: MainActivity

    /**
     * Runs before each test, so every test starts logged in; the app is pointed at the backend
     * before the login so the login goes to it.
     */
    @Before
    fun logInAndSyncSettings() {
        LocalBackend.pointAppAtIt(app)
        main = AppDriver.mainAfterTheLogin()
    }

    /**
     * The primary navigation fragment is the host whose child fragment manager holds the
     * destination now shown; the !! makes the call fail if no host is set yet.
     */
    private fun navFragments(): List<Fragment> = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    /**
     * Gives the first shown fragment of type T or null, so callers can poll it inside idleUntil
     * while a page is still opening.
     */
    private inline fun <reified T> shown(): T? = navFragments().filterIsInstance<T>().firstOrNull()

    /** Opens a side-menu page and gives its list of the given tab, once that lists the text. */
    private fun listOn(open: View, tab: Int, text: String, pager: () -> androidx.viewpager2.widget.ViewPager2?): View {
        // The click only starts the navigation; the pager exists once the page's fragment has a
        // binding, hence the wait.
        open.performClick()
        assertTrue(idleUntil { pager() != null })
        // Passing false jumps to the tab at once, with no animated scroll.
        pager()!!.setCurrentItem(tab, false)
        var row: View? = null
        assertTrue("no row $text", idleUntil {
            // The pager is fetched again on every poll in case the fragment has rebound, and rowOf
            // runs only once the text is found on that page.
            row = AppDriver.findText(pager()!!, text)?.let { AppDriver.rowOf(pager()!!, text) }
            row != null
        })
        return row!!
    }

    @Test
    fun trainingListsTheServersPdfInstructionByTopicAndOpensIt() {
        // lastPdfPath is shared by every test, so it is cleared first; the non-empty check below
        // then passes only once this test's open has set it.
        PdfViewerFragment.lastPdfPath = ""
        val row = listOn(main.binding.sideMenu.training, 0, "Label basics") { shown<TrainingFragment>()?.binding?.viewPager }
        // The row's topic heading must show on the same page as its title.
        assertTrue(AppDriver.findText(shown<TrainingFragment>()!!.binding!!.viewPager, "Labels") != null)
        row.performClick()
        assertTrue(idleUntil { shown<PdfViewerFragment>() != null })
        // The viewer fragment can appear before the file path is set, so the path is awaited on
        // its own; the file must then begin with the PDF header.
        assertTrue(idleUntil { PdfViewerFragment.lastPdfPath.isNotEmpty() })
        assertTrue(String(File(PdfViewerFragment.lastPdfPath).readBytes()).startsWith("%PDF"))
    }

    @Test
    fun aPdfWhoseAddressNoLongerAnswersIsAskedForAgainByItsId() {
        // The stored secure address has run out: the server no longer answers it.
        AppDriver.offMain { AppDriver.database().trainingInstructionDao().updateInstruction(null, "http://127.0.0.1:${LocalBackend.port}/instructions/expired-11.pdf", 11) }
        PdfViewerFragment.lastPdfPath = ""
        listOn(main.binding.sideMenu.training, 0, "Label basics") { shown<TrainingFragment>()?.binding?.viewPager }.performClick()
        assertTrue(idleUntil { PdfViewerFragment.lastPdfPath.isNotEmpty() })
        assertTrue(String(File(PdfViewerFragment.lastPdfPath).readBytes()).startsWith("%PDF"))
        // runBlocking calls the suspending getAll from the test thread; instruction 11's htmlText
        // must now hold the plain address, so the address fetched again by id replaced the expired
        // one.
        val stored = kotlinx.coroutines.runBlocking { AppDriver.database().trainingInstructionDao().getAll() }.first { it.instructionId == 11 }
        assertEquals("http://127.0.0.1:${LocalBackend.port}/instructions/11.pdf", stored.htmlText)
    }

    @Test
    fun theSearchBoxNarrowsTheTrainingInstructions() {
        listOn(main.binding.sideMenu.training, 0, "Label basics") { shown<TrainingFragment>()?.binding?.viewPager }
        // Typing in the toolbar's search box filters the training page that is open.
        main.binding.layToolbar.editSearch.setText("allergen")
        val pager = shown<TrainingFragment>()!!.binding!!.viewPager
        // Both conditions are polled together, so the list is judged once filtering settles: the
        // non-matching title gone and the matching one still shown.
        assertTrue(idleUntil { AppDriver.findText(pager, "Label basics") == null && AppDriver.findText(pager, "Allergen guide") != null })
    }

    @Test
    fun theSearchBoxFindsATrainingTitleWithACommandWordInsideAWord() {
        // Adds instruction 13 under the Labels topic, pointing at the same PDF path as instruction
        // 11, so its title exists only for this test.
        AppDriver.offMain { AppDriver.database().trainingInstructionDao().insertAll(listOf(com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction(
            13, "Display cleaning", "Glass and shelves", "Labels", 2, null, null, null, null, "L1",
            "http://127.0.0.1:${LocalBackend.port}/instructions/11.pdf", 0, ""))) }
        listOn(main.binding.sideMenu.training, 0, "Display cleaning") { shown<TrainingFragment>()?.binding?.viewPager }
        // The query is lower case while the title is capitalised, so a match also shows that case
        // is ignored.
        main.binding.layToolbar.editSearch.setText("display cleaning")
        val pager = shown<TrainingFragment>()!!.binding!!.viewPager
        assertTrue(idleUntil { AppDriver.findText(pager, "Label basics") == null && AppDriver.findText(pager, "Display cleaning") != null })
    }

    @Test
    fun helpShowsTheServersHelpPage() {
        // Help is reached through the More popup rather than the side menu.
        AppDriver.rowOf(AppDriver.morePopup(main), AppDriver.moreRow(main, R.string.nav_help)).performClick()
        // The help page is loaded into its WebView as data, so the shadow's last
        // loadDataWithBaseURL is searched for the backend's help text.
        assertTrue(idleUntil {
            (main.supportFragmentManager.findFragmentByTag("HelpFragment") as HelpFragment?)?.binding?.wvHelp
                ?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Pick a category, then an item,\nand print its label") } == true
        })
    }

    @Test
    fun supportShowsThePortalsSolutionsAndNewTicketPages() {
        AppDriver.rowOf(AppDriver.morePopup(main), AppDriver.moreRow(main, R.string.nav_support)).performClick()
        // A lambda, so each poll looks the fragment up again by its tag.
        val support = { main.supportFragmentManager.findFragmentByTag("SupportFragment") as SupportFragment? }
        val portal = "http://127.0.0.1:${LocalBackend.port}/support"
        // The first tab is the solutions page, whose WebView loads the portal's /solutions
        // address.
        assertTrue(idleUntil {
            support()?.childFragmentManager?.fragments?.filterIsInstance<SupportSolutionFragment>()?.firstOrNull()?.binding?.webView
                ?.let { shadowOf(it).lastLoadedUrl } == "$portal/solutions"
        })
        // Page 1 is the new-ticket page, which loads the portal's /new address.
        support()!!.binding.commonTabIncluded.viewPager.setCurrentItem(1, false)
        assertTrue(idleUntil {
            support()!!.childFragmentManager.fragments.filterIsInstance<SupportNewTicketFragment>().firstOrNull()?.binding?.webView
                ?.let { shadowOf(it).lastLoadedUrl } == "$portal/new"
        })
    }

    @Test
    fun recipesOpenTheServersWebInstruction() {
        // The recipe page's first tab lists web instructions, and opening one shows
        // WebViewFragment with the backend's HTML loaded as data.
        val row = listOn(main.binding.sideMenu.recipe, 0, "Tomato soup method") { shown<RecipeFragment>()?.binding?.viewPager }
        row.performClick()
        assertTrue(idleUntil { shown<WebViewFragment>() != null })
        assertTrue(idleUntil {
            shadowOf(shown<WebViewFragment>()!!.binding!!.webView).lastLoadDataWithBaseURL?.data?.contains("Soften the onions") == true
        })
    }

    @Test
    fun anItemsDetailOpensItsVideoAndItsInstructionPage() {
        // ItemHomeFragment is the home destination; single() fails if it is missing or present
        // twice.
        val tabs = { navFragments().filterIsInstance<com.dordefen.menupilot.ui.item.ItemHomeFragment>().single().binding!!.tabSupport }
        // Titles are read from the tv_text view of each tab's custom view, in upper case.
        val titles = { (0 until tabs().tabCount).map { tabs().getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tv_text).text.toString() } }
        assertTrue(idleUntil { "SOUPS" in titles() })
        tabs().getTabAt(titles().indexOf("SOUPS"))!!.select()
        assertTrue(idleUntil { "Tomato soup" in AppDriver.texts(main.window.decorView) })
        val card = AppDriver.rowOf(main.window.decorView, "Tomato soup")
        // Two seconds of main-looper time pass before the click so the list's tap throttle does
        // not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        card.performClick()
        val detail = { navFragments().filterIsInstance<com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment>().firstOrNull() }
        assertTrue(idleUntil { detail()?.view != null })
        // The detail selects its first tab again 200 ms after opening, which would undo a page picked before then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // Swipes to the videos and instructions pages (Robolectric does not run ViewPager2's smooth scroll that a tab tap starts).
        detail()!!.binding.viewpagerSupport.setCurrentItem(2, false)
        var video: View? = null
        val videos = { detail()!!.childFragmentManager.fragments.filterIsInstance<com.dordefen.menupilot.ui.recipe.RecipeVideosFragment>().firstOrNull()?.view }
        // Page 2 is the videos page; the video row is looked for inside its fragment's view once
        // that view exists.
        assertTrue(idleUntil { video = videos()?.let { AppDriver.findText(it, "Soup base") }; video != null })
        video!!.performClick()
        // The started intent carries the video's full address in its videoId extra.
        assertEquals("https://www.youtube.com/watch?v=soup-base-20", shadowOf(main).nextStartedActivity.getStringExtra("videoId"))
        // Page 1 is the instructions page.
        detail()!!.binding.viewpagerSupport.setCurrentItem(1, false)
        var row: View? = null
        val instructions = { detail()!!.childFragmentManager.fragments.filterIsInstance<com.dordefen.menupilot.ui.recipe.RecipeInstructionFragment>().firstOrNull()?.view }
        assertTrue(idleUntil { row = instructions()?.let { AppDriver.findText(it, "Tomato soup method")?.let { _ -> AppDriver.rowOf(it, "Tomato soup method") } }; row != null })
        row!!.performClick()
        // The instruction opens the same web viewer that the recipe page uses, with the backend's
        // HTML as data.
        assertTrue(idleUntil { shown<WebViewFragment>()?.binding?.webView?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Soften the onions") } == true })
    }

    @Test
    fun aTrainingVideoOpensThePlayerWithItsVideoId() {
        // Tab 1 of the training page lists videos.
        val row = listOn(main.binding.sideMenu.training, 1, "Knife safety") { shown<TrainingFragment>()?.binding?.viewPager }
        row.performClick()
        // nextStartedActivity takes the intent the click started, without running that activity.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VideoViewActivity::class.java.name, started.component!!.className)
        // Builds the player from that same intent, so it reads the same extras, and runs it
        // through setup.
        val player = Robolectric.buildActivity(VideoViewActivity::class.java, started).setup().get()
        // Here the extra holds the bare video id, and the status line shows the video's title.
        assertEquals("knife-safety-21", player.binding!!.youTubePlayer.videoId)
        assertEquals("Knife safety", player.binding!!.tvStatus.text.toString())
    }
}
