/*
 * Draws the chat's message list without the app's start-up. MatrixCursors hold one chat row and
 * the message rows, which feed MessageAdapter. Each test first sets the process-wide session and
 * preferences, and @After clears them. One test creates and binds a holder by hand for every
 * operator message type plus one visitor text, then counts holders of the two card classes. The
 * other lets a laid-out RecyclerView bind a message whose suggestions carry ids.
 */
package chat.messages

import android.app.Application
import android.database.MatrixCursor
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat.UiUtils
import app.chat.cards.BotMessageViewHolder
import app.livechat.LiveChatState
import com.zoho.livechat.android.models.SalesIQChat
import launcher.FloatingLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the message list alone, without the app's start
class MessageCardsTest {
    /**
     * Attachment metadata given to every operator row, so any type that reads file fields finds a
     * name, size, type, id and path.
     */
    private val meta = """{"name":"a.png","size":10,"type":"image/png","fileid":"f1","url":"/tmp/a.png","rating":2}"""
    /**
     * One MSGMETA holds the fields of every card kind at once (image, actions, links, products,
     * articles, input options, media, location, calendar, suggestions, article). Whichever card a
     * message type draws therefore finds its data, and all URLs point at 127.0.0.1.
     */
    private val card = """{"image":{"url":"http://127.0.0.1/a.png","type":"image","title":"T","subtitle":"S","description":"D",
        "actions":[{"label":"Open","name":"open","type":"url","link":"http://127.0.0.1/"}],"images":[{"image":"http://127.0.0.1/i.png","id":"i1"}],
        "links":[{"text":"Link","link":"http://127.0.0.1/"}],"products":[{"image":"http://127.0.0.1/p.png","title":"P","subtitle":"S","id":"p1"}],
        "articles":[{"id":"a1","title":"A"}]},
        "input_card":{"options":["One","Two"],"hint":"h","items":["1","2","3"],"star_count":5},
        "media":{"type":"image","url":"http://127.0.0.1/m.png"},"data":{"lat":"1","lng":"2","image":"http://127.0.0.1/map.png"},
        "location":{"label":"Here"},"calendar":{"type":"calendar"},"suggestions":["Yes","No"],"skippable":true,"skip_label":"Skip",
        "type":"article","article_id":"a1","title":"Article","primary_info":{"name":"Ann"}}"""

    /** The chat's session and preferences are the process's: the next test's application starts the chat afresh, as a new process does. */
    @After
    fun forgetTheSession() {
        LiveChatState.activeSession = null
        UiUtils.sessionPreferences = null
    }

    @Test
    fun everyCardOfTheMessageListIsDrawnFromItsLayouts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LiveChatState.activeSession = FloatingLauncher(app)
        UiUtils.sessionPreferences = app.getSharedPreferences("siq_session", 0)
        // A plain AppCompatActivity taken through setup() is the context the list and the holders
        // are created in.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The chat row: attender op1 matches the SENDER of the operator rows below, and
        // IS_BOT_ATTENDER is 0 here but 1 in the second test.
        val chat = MatrixCursor(arrayOf("CONVID", "CHATID", "SERVER_CONVID", "STATUS", "LASTMSG", "DRAFT", "LMTIME", "LSTIME", "MSGCOUNT",
            "VISITOR_INFO", "DEPTID", "DEPTNAME", "ATTENDER", "ATTENDER_EMAIL", "ATTENDER_IMGKEY", "ATTENDER_ID", "IS_BOT_ATTENDER"))
            .apply { addRow(arrayOf("c1", "ch1", "s1", 2, "", "", 0, 0, 0, "", "", "", "Ann", "", "", "op1", 0)); moveToFirst() }
        // every message type on the operator's side, and a text of the visitor's
        val types = (1..39).filter { it != 6 }
        // Each row below fills these fifteen columns in this order.
        val messages = MatrixCursor(arrayOf("_id", "CHATID", "CONVID", "SENDER", "DNAME", "MSGID", "STIME", "CTIME", "TYPE", "STATUS", "TEXT",
            "IS_BOT", "RESPONDED_VALUE", "META", "MSGMETA"))
        // Row i gets types[i] and times 1000+i. For example, index 0 is type 1 at 1000, and index
        // 5 is type 7 because 6 is skipped.
        types.forEachIndexed { i, type -> messages.addRow(arrayOf(i, "ch1", "c1", "op1", "Ann", "m$i", 1000L + i, 1000L + i, type, 1, "Hello", 1, "", meta, card)) }
        // The visitor's row: a SENDER starting with "$" (escaped so Kotlin does not read a
        // template), STATUS 4 and IS_BOT 0, added last.
        messages.addRow(arrayOf(99, "ch1", "c1", "\$v1", "Me", "m99", 2000L, 2000L, 1, 4, "Hi", 0, "", "", ""))
        val adapter = MessageAdapter(messages, SalesIQChat(chat), false, null)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)
        var bound = 0
        // Each position is created and bound by hand, as a RecyclerView would do it. measure(0, 0)
        // passes UNSPECIFIED specs, so each bound view is measured without a parent size.
        for (position in 0 until adapter.itemCount) {
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.measure(0, 0)
            // Only these two holder classes count; a position bound into any other holder leaves
            // the total short.
            if (holder is BotMessageViewHolder || holder is app.chat.cards.InfoMessageViewHolder) bound++
        }
        // 38 operator types (1 to 39 without 6) plus the visitor's row gives 39.
        assertEquals(types.size + 1, bound)
    }

    /** An operator's suggestions given as texts with ids show as chips under its message, as plain texts do. */
    @Test
    fun suggestionsWithIdsShowTheirTexts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LiveChatState.activeSession = FloatingLauncher(app)
        UiUtils.sessionPreferences = app.getSharedPreferences("siq_session", 0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The same chat row, except that IS_BOT_ATTENDER is 1.
        val chat = MatrixCursor(arrayOf("CONVID", "CHATID", "SERVER_CONVID", "STATUS", "LASTMSG", "DRAFT", "LMTIME", "LSTIME", "MSGCOUNT",
            "VISITOR_INFO", "DEPTID", "DEPTNAME", "ATTENDER", "ATTENDER_EMAIL", "ATTENDER_IMGKEY", "ATTENDER_ID", "IS_BOT_ATTENDER"))
            .apply { addRow(arrayOf("c1", "ch1", "s1", 2, "", "", 0, 0, 0, "", "", "", "Ann", "", "", "op1", 1)); moveToFirst() }
        val messages = MatrixCursor(arrayOf("_id", "CHATID", "CONVID", "SENDER", "DNAME", "MSGID", "STIME", "CTIME", "TYPE", "STATUS", "TEXT",
            "IS_BOT", "RESPONDED_VALUE", "META", "MSGMETA"))
        // One operator question of type 2. Its MSGMETA lists the suggestions as objects with a
        // text and an id instead of plain strings.
        messages.addRow(arrayOf(0, "ch1", "c1", "op1", "Ann", "m0", 1000L, 1000L, 2, 1, "Is the roll loaded?", 1, "", "",
            """{"suggestions":[{"text":"Yes","id":"s1"},{"text":"No","id":"s2"}]}"""))
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)
        // Here the adapter is set on the list, so the list itself creates and binds the row.
        list.adapter = MessageAdapter(messages, SalesIQChat(chat), false, null)
        val exactly = android.view.View.MeasureSpec.EXACTLY
        // An exact 1080 by 1920 measure and layout give the row a width, so the chips are laid out
        // before their texts are read.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        // the first chip, which the row's width shows
        assertTrue("Yes" in stubserver.AppDriver.texts(list))
    }
}
