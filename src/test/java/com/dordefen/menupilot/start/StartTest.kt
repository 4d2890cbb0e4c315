/*
 * Checks three start-up paths against the local backend. The splash screen with no stored user
 * hands off to login. The backend SDK's content provider keeps announcement rows. A crash reported
 * from the login screen ends up in the server's uploaded logs. Each test uses the app field from
 * AppHostTest. The crash test polls with idleUntil because the log upload is queued and runs later
 * on the looper.
 */
package com.dordefen.menupilot.start

import com.dordefen.menupilot.login.LoginActivity
import com.dordefen.menupilot.splash.SplashActivity
import android.content.ContentValues
import app.core.CrashReporter
import app.core.PrefsStore
import com.jalvalia.android.provider.JalvaliaContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppDriver.idleUntil
import stubserver.LocalBackend
import stubserver.AppHostTest

@RunWith(RobolectricTestRunner::class)
class StartTest : AppHostTest() {
    @Test
    fun launcherWithNoStoredUserOpensLogin() {
        // Granting the splash's permissions first lets setup() run on to the splash's choice of
        // the next screen.
        LocalBackend.grantSplashPermissions(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity takes the first intent the splash started. With no stored user, it
        // must name LoginActivity.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theBackendSdksProviderKeepsItsAnnouncementRows() {
        // Only the message column is read back below; the other two columns just fill out the row.
        val row = ContentValues().apply { put("announcement_id", 7); put("expiration_time", "2030-01-01"); put("message", "Oven 2 is serviced on Friday") }
        app.contentResolver.insert(JalvaliaContentProvider.PSA_URI, row)
        // With no projection, selection or order, the query returns every row. moveToFirst
        // succeeds only if the insert kept the row, and use closes the cursor afterwards.
        app.contentResolver.query(JalvaliaContentProvider.PSA_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Oven 2 is serviced on Friday", it.getString(it.getColumnIndexOrThrow("message")))
        }
    }

    /** A crash on the login screen, with the error log off, is written to the log file, which its queued upload sends to the server. */
    @Test
    fun aCrashOnTheLoginScreenReachesTheServersLogs() {
        // The saved URL sends error-log uploads to the local backend's /logs path on its port.
        val prefs = PrefsStore(app)
        // As the portal settings of a sync give it.
        prefs.saveString("BASE_URL_ERROR_LOG", "http://127.0.0.1:${LocalBackend.port}/logs")
        val crash = IllegalStateException("roll jammed")
        // A stack trace whose top frame is LoginActivity.onCreate makes the crash come from the
        // login screen.
        crash.stackTrace = arrayOf(StackTraceElement(LoginActivity::class.java.name, "onCreate", "LoginActivity.kt", 1))
        // The first argument is an empty callback, so nothing beyond CrashReporter's own handling
        // runs with the thread and the crash.
        CrashReporter({ _, _ -> }, prefs).uncaughtException(Thread.currentThread(), crash)
        // Polls for up to idleUntil's default 20 seconds until some UploadedLogs row holds the
        // crash message in its logdata.
        assertTrue(idleUntil { LocalBackend.server.table("UploadedLogs").any { "roll jammed" in it["logdata"].toString() } })
    }
}
