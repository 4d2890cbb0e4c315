package stubserver

import android.app.Application
import android.content.pm.PackageManager
import app.livechat.InstallCallback
import chatserver.ChatServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import security.InstallTask

/** One chat service stand-in for the test run, as the SDK keeps the visitor's session statically. */
object LocalChatService {
    val server: ChatServer = ChatServer.fromFile("stubs/chatserver/chat-data.json")
    val port = server.start(0)

    /**
     * The manifest points the chat at the stand-in's usual port; this run's service has its own. The
     * app's start installed the chat at the manifest's address, so the install runs again here.
     */
    fun pointAppAtIt(app: Application) {
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("com.zoho.livechat.serverUrl", "http://127.0.0.1:$port")
        val install = InstallCallback()
        InstallTask(app, install).execute()
        assertTrue(AppDriver.idleUntil { install.installed })
    }
}
