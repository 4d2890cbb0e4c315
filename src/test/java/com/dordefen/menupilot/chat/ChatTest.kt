/*
 * Drives the support chat from MainActivity after a login against the local backend and the local
 * chat service. A tap on Main's floating launcher asks for ChatActivity. The test takes that
 * intent from Main's shadow and builds the activity itself. The tests type, send operator replies,
 * end the chat, mail the transcript, attach a file, leave a message while offline, fill input
 * cards and browse articles. Each checks what the service recorded through its query methods and
 * what the screen shows.
 */
package com.dordefen.menupilot.chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.articles.ChatUtils
import app.chat.ChatManager
import app.chat.cards.InfoMessageViewHolder
import app.chat.cards.PhoneInputCardHolder
import app.chat.cards.UrlInputCard
import chat.model.CardContent
import chat.model.ChatRecord
import com.zoho.livechat.android.provider.CursorUtility
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.fragments.ArticleInfoFragment
import com.zoho.livechat.android.ui.fragments.ArticlesFragment
import com.zoho.livechat.android.ui.fragments.ChatFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AppDriver
import stubserver.AppDriver.idleUntil
import stubserver.AppDriver.texts
import stubserver.AppHostTest
import stubserver.LocalBackend
import stubserver.LocalChatService
import java.io.File

/** The support chat from Main's floating launcher, against the chat service stand-in (stubs/chatserver). */
@RunWith(RobolectricTestRunner::class)
class ChatTest : AppHostTest() {
    /**
     * A single service object. Each test looks up its own chat there by currentChat.m.
     */
    private val service = LocalChatService.server
    private lateinit var main: MainActivity

    @Before
    fun logInToMain() {
        LocalBackend.pointAppAtIt(app)
        LocalChatService.pointAppAtIt(app)
        // Each test starts on Main after the login, with both servers in use.
        main = AppDriver.mainAfterTheLogin()
    }

    /** Taps the launcher that Main shows and opens the screen that the tap starts. */
    private fun openChat(): ChatFragment {
        // Waits until the launcher view is shown before tapping it.
        assertTrue(idleUntil { ChatManager.getViewGroup(main)?.isShown == true })
        AppDriver.tap(ChatManager.getViewGroup(main)!!)
        // Robolectric only records the activity the tap asks for. The test builds ChatActivity
        // from that intent and runs setup() to bring it to the screen.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, started(main, ChatActivity::class.java)).setup().get()
        val fragment = chat.chatFragment
        // The chat joined on the service, and the screen heard who is online.
        assertTrue(idleUntil { service.chat(fragment.currentChat.m)?.get("status") == 2 })
        return fragment
    }

    private fun started(from: Activity, type: Class<out Activity>): Intent =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == type.name }

    private fun type(chat: ChatFragment, text: String) {
        // Sets the composer's text, then taps send.
        chat.composer.messageEditText.setText(text)
        chat.rootView.findViewById<View>(R.id.siq_chat_send).performClick()
    }

    private fun serviceTexts(chat: ChatFragment): List<Any?> =
        (service.chat(chat.currentChat.m)!!["messages"] as List<*>).map { (it as Map<*, *>)["text"] }

    /**
     * Depth-first search that returns the first EditText, checking the view itself first.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Taps the positive button of the latest dialog, which must be an AlertDialog, and returns
     * that dialog.
     */
    private fun confirm(): AlertDialog = (ShadowDialog.getLatestDialog() as AlertDialog).also {
        it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theLauncherOnMainOpensTheChat() {
        val chat = openChat()
        // The service's chat carries the app's visitor id.
        assertEquals(ChatUtils.getAvuid(), service.chat(chat.currentChat.m)!!["avuid"])
        assertTrue(chat.rootView.isShown)
    }

    @Test
    fun aTypedMessageReachesTheServiceAndShows() {
        val chat = openChat()
        type(chat, "Is the label printer set up?")
        // The service must hold exactly this one text before the list is checked for it.
        assertTrue(idleUntil { serviceTexts(chat) == listOf("Is the label printer set up?") })
        assertTrue(idleUntil { AppDriver.findText(chat.messageList, "Is the label printer set up?") != null })
    }

    @Test
    fun anOperatorsReplyShowsAsItsCardAndText() {
        val chat = openChat()
        type(chat, "The label printer prints blank labels")
        // Waits until the service holds the message, so the operator's reply comes after it.
        assertTrue(idleUntil { serviceTexts(chat).size == 1 })
        service.operatorReply(chat.currentChat.m, "op1", "Try a new roll first")
        // The reply brings a join notice with the operator's name as well as the reply text.
        assertTrue(idleUntil { listOf("Ann Baker joined the chat", "Try a new roll first").all { it in texts(chat.messageList) } })
        val last = chat.adapter.itemCount - 1
        // The join notice is the row just above the reply, drawn as an info card.
        assertTrue(chat.messageList.findViewHolderForAdapterPosition(last - 1) is InfoMessageViewHolder)
        // The reply under the card, once, on the operator's (left, 1xx) side.
        assertTrue(AppDriver.findText(chat.messageList.findViewHolderForAdapterPosition(last)!!.itemView, "Try a new roll first") != null)
        // Integer division keeps the hundreds digit, e.g. 101 / 100 = 1.
        assertEquals(1, chat.adapter.getItemViewType(last) / 100)
        // Exactly one copy of the reply text, so it is not drawn twice.
        assertEquals(1, texts(chat.messageList).count { it == "Try a new roll first" })
        assertEquals("Ann Baker", chat.currentChat.w)
    }

    @Test
    fun endingTheChatClosesItOnTheService() {
        val chat = openChat()
        // The end button asks first; confirm() accepts.
        chat.rootView.findViewById<View>(R.id.siq_chat_end).performClick()
        confirm()
        // The service must show the chat as status 4.
        assertTrue(idleUntil { service.chat(chat.currentChat.m)!!["status"] == 4 })
        // The service's end of the chat comes back as its event: the screen shows the chat ended.
        assertTrue(idleUntil { chat.currentChat.u == 4 && !chat.rootView.findViewById<View>(R.id.siq_chat_send).isEnabled })
        assertTrue(main.getString(R.string.livechat_messages_info_endchat) in texts(chat.rootView))
    }

    /** An address typed in the operator's address card reaches the service as an address. */
    @Test
    fun anAddressCardsAnswerReachesTheServiceAsAnAddress() {
        val chat = openChat()
        val time = System.currentTimeMillis()
        // A card whose input_card holds only a hint, sent below as message type 30.
        val card = java.util.Hashtable<Any, Any>().apply { put("input_card", java.util.Hashtable<Any, Any>().apply { put("hint", "Web address") }) }
        // Writes the operator's message through the app's ContentResolver. updateChatView then
        // redraws the list so the card's holder appears.
        CursorUtility.INSTANCE.insertMessage(app.contentResolver, ChatRecord(chat.currentChat.P, chat.currentChat.m, "op1", "Ann Baker",
            "m$time", time, time, 30, "Your kitchen's web page?", 1, true, null, null, CardContent(card)))
        chat.updateChatView()
        val holder = { (0 until chat.adapter.itemCount).firstNotNullOfOrNull { chat.messageList.findViewHolderForAdapterPosition(it) as? UrlInputCard } }
        // Waits for the card's address field to be shown before typing into it.
        assertTrue(idleUntil { holder()?.urlEditText?.isShown == true })
        holder()!!.urlEditText.setText("https://kitchen.test")
        holder()!!.sendButton.performClick()
        // The service's message with exactly the typed text; its meta must say url.
        val sent = { (service.chat(chat.currentChat.m)!!["messages"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["text"] == "https://kitchen.test" } }
        assertTrue(idleUntil { sent() != null })
        assertEquals("url", (sent()!!["meta"] as Map<*, *>)["type"])
    }

    /** The phone card's country search finds a country that shares its dialing code with another. */
    @Test
    fun thePhoneCardsCountrySearchFindsACountryThatSharesItsCode() {
        val chat = openChat()
        val time = System.currentTimeMillis()
        // The same kind of card, sent as type 29, which draws the phone holder.
        val card = java.util.Hashtable<Any, Any>().apply { put("input_card", java.util.Hashtable<Any, Any>().apply { put("hint", "Phone") }) }
        CursorUtility.INSTANCE.insertMessage(app.contentResolver, ChatRecord(chat.currentChat.P, chat.currentChat.m, "op1", "Ann Baker",
            "m$time", time, time, 29, "Your kitchen's phone?", 1, true, null, null, CardContent(card)))
        chat.updateChatView()
        val holder = { (0 until chat.adapter.itemCount).firstNotNullOfOrNull { chat.messageList.findViewHolderForAdapterPosition(it) as? PhoneInputCardHolder } }
        assertTrue(idleUntil { holder()?.ccodeContainer?.isShown == true })
        // The country-code area opens a dialog with a search field and a country list.
        holder()!!.ccodeContainer.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.siq_chat_card_input_phone_countries_search)!!.setText("Canada")
        val list = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.siq_chat_card_input_phone_countries)!!
        // "Canada" must find the entry that it shares with the United States under +1.
        assertTrue(idleUntil { "United States, Canada(+1)" in texts(list) })
    }

    @Test
    fun theTranscriptMailReachesTheService() {
        val chat = openChat()
        type(chat, "Please mail me this chat")
        // Waiting first means the transcript holds exactly this one message.
        assertTrue(idleUntil { serviceTexts(chat).size == 1 })
        chat.rootView.findViewById<View>(R.id.siq_chat_mail).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The mail address goes into the first EditText in the dialog's window.
        editText(dialog.window!!.decorView)!!.setText("chef@kitchen.test")
        confirm()
        assertTrue(idleUntil { service.mails().any { it["chat_id"] == chat.currentChat.m } })
        val mail = service.mails().first { it["chat_id"] == chat.currentChat.m }
        // The service records the address as a list, written "[...]".
        assertEquals("[chef@kitchen.test]", mail["to_address"])
        // Each transcript line is the sender and the text; the visitor id is the sender here.
        assertEquals(listOf("${ChatUtils.getAvuid()}: Please mail me this chat"), mail["transcript"])
    }

    @Test
    fun anAttachmentReachesTheService() {
        val chat = openChat()
        chat.rootView.findViewById<View>(R.id.siq_chat_attach).performClick()
        // The attach button starts a picker for a result. Robolectric records the request, and the
        // test then answers it.
        val picker = shadowOf(chat.requireActivity()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = File.createTempFile("labels", ".txt").apply { writeText("Chicken soup, 2 days") }
        // Answers the picker with a temp file's URI, as if the user had picked that file.
        shadowOf(chat.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(idleUntil { service.uploads().any { it["chat_id"] == chat.currentChat.m } })
        val upload = service.uploads().first { it["chat_id"] == chat.currentChat.m }
        assertEquals(file.name, upload["filename"])
        // The uploaded bytes must equal the file's.
        assertArrayEquals(file.readBytes(), upload["file"] as ByteArray)
        assertTrue(idleUntil { AppDriver.findText(chat.messageList, file.name) != null })
    }

    /** Also as the first chat of its process (run alone: -Dtest=ChatTest#withNoOperatorOnlineALeftMessageReachesTheService). */
    @Test
    fun withNoOperatorOnlineALeftMessageReachesTheService() {
        // op1 is offline for this test only; finally puts it back so later tests find it online.
        service.setOperatorOnline("op1", false)
        try {
            val chat = openChat()
            assertTrue(idleUntil { chat.offline })
            assertTrue(main.getString(R.string.siq_chat_offline) in texts(chat.rootView))
            type(chat, "Please call me back about the labels")
            assertTrue(idleUntil { service.leftMessages().any { it["message"] == "Please call me back about the labels" } })
            val left = service.leftMessages().first { it["message"] == "Please call me back about the labels" }
            assertEquals(ChatUtils.getAvuid(), (left["visitor"] as Map<*, *>)["avuid"])
            // The left message goes to department "d1".
            assertEquals("d1", left["department_id"])
        } finally {
            service.setOperatorOnline("op1", true)
        }
    }

    @Test
    fun theArticlesListSearchOpenAndVote() {
        val chat = openChat()
        chat.rootView.findViewById<View>(R.id.siq_chat_articles).performClick()
        // The articles screen is asked for from the chat's activity and built from that intent,
        // the same way as the chat.
        val articles = Robolectric.buildActivity(ArticlesActivity::class.java, started(chat.requireActivity(), ArticlesActivity::class.java)).setup().get()
        val root = articles.window.decorView
        assertTrue(idleUntil { "Printing" in texts(root) })
        AppDriver.rowOf(root, "Printing").performClick()
        // The "Printing" category lists both of its articles.
        assertTrue(idleUntil { listOf("Pairing a Bluetooth printer", "Printing over USB").all { it in texts(root) } })
        val list = articles.supportFragmentManager.fragments.filterIsInstance<ArticlesFragment>().single()
        list.requireView().findViewById<EditText>(R.id.siq_list_query).setText("usb")
        list.requireView().findViewById<View>(R.id.siq_list_search_button).performClick()
        // The lowercase query "usb" must leave only "Printing over USB".
        assertTrue(idleUntil { list.adapter.articles.map { it.title } == listOf("Printing over USB") })
        AppDriver.rowOf(root, "Printing over USB").findViewById<View>(R.id.siq_search_title_layout).performClick()
        // Tapping the title starts another ArticlesActivity, asked for from the list's activity.
        val article = Robolectric.buildActivity(ArticlesActivity::class.java, started(articles, ArticlesActivity::class.java)).setup().get()
        val info = article.supportFragmentManager.fragments.single() as ArticleInfoFragment
        assertTrue(idleUntil { "Printing over USB" in texts(article.window.decorView) })
        info.requireView().findViewById<View>(R.id.siq_article_like).performClick()
        // The like reaches the service as article a2, action "liked".
        assertTrue(idleUntil { service.votes().contains(mapOf("article_id" to "a2", "action" to "liked")) })
        assertTrue(idleUntil { info.ratingContainer.visibility == View.VISIBLE })
        // After the vote, the count shown must equal the article's like count.
        assertEquals(info.article.likeCount.toString(), info.firstCountText.text.toString())
    }
}
