/*
 * Exercises the SDK's Session on its own against the local backend, with a plain Application so
 * the app's own start-up does not run. Each test initializes the session from manifest meta-data,
 * which the @Before step points at the server. It then logs in and calls server functions through
 * executeFunction, whose JSON string replies rows() unpacks. The checks cover rows filtered by the
 * given parameters, a save read back by a download, and a wrong password and an expired token
 * surfacing as the SDK's exception with their error codes.
 */
package com.jalvalia.android.api.impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.jalvalia.android.api.JalvaliaException
import com.jalvalia.android.utils.EError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalBackend
import stubserver.LocalBackend.server

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the part alone, without the app's start
class SessionTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun pointTheManifestAtTheServer() = LocalBackend.pointAppAtIt(context)

    /**
     * getInstance's result is cast to Session to reach login and authToken.
     */
    private fun session(): Session {
        Session.intialize(context) // as MPApplication.session does, from the manifest's meta-data
        return Session.getInstance() as Session
    }

    /**
     * Parses a reply as a JSON object and returns its "#result-set-1" array as one map per row. A
     * reply that is not a String fails the cast.
     */
    private fun rows(reply: Any?): List<Map<String, Any?>> {
        @Suppress("UNCHECKED_CAST")
        return ObjectMapper().readValue(reply as String, Map::class.java)["#result-set-1"] as List<Map<String, Any?>>
    }

    @Test
    fun loginThenFunctionsReadAndSaveTheServersRows() {
        val session = session()
        // The capital C in the user name still logs in, with first name Ann, so the server matches
        // the name without regard to case.
        val user = session.login("Chef@kitchen.test", "chef-pass")
        assertEquals("Ann", user.firstName)
        assertNotNull(session.authToken)

        // Location L1 returns Soups then Salads, in that order. Location L2 returns an empty
        // result set, not an error.
        val categories = rows(session.executeFunction("GetCategoriesByUserAndLocId",
            hashMapOf<String, Any>("UserName" to "chef@kitchen.test", "LocationId" to "L1", "AppLanguageId" to "1", "AppVersion" to "1.0"), true))
        assertEquals(listOf("Soups", "Salads"), categories.map { it["Name"] })
        assertEquals(emptyList<Any>(), rows(session.executeFunction("GetCategoriesByUserAndLocId",
            hashMapOf<String, Any>("UserName" to "chef@kitchen.test", "LocationId" to "L2", "AppLanguageId" to "1"), true)))

        // The save's parameter names carry "@", and the key labels travel as one JSON string. The
        // reply's single row must have RESULT "1".
        val saved = rows(session.executeFunction("AppSaveKeyLabel", hashMapOf<String, Any>("@Username" to "chef@kitchen.test",
            "@KeyLabelJSON" to """{"keyLabelList":[{"KEY_LABEL_ID":"261226AB","KEY_LABEL_DATE":"261226","KEY_LABEL_NAME":"Stock","KEY_LABEL_THRESHOLD":"0","KEY_LABEL_THRESHOLD_COUNT":"0","KEY_LABEL_SIZE":"40","DEVICE_ID":"d1","KEY_LABEL_TYPE":"Use by","KEY_LABEL_PRINT_TYPE":"Key","UserPin":"4321"}]}"""), true))
        assertEquals("1", saved.single()["RESULT"])
        // Downloading with the same user and the UserPin 4321 from the saved JSON returns exactly
        // that one label.
        val keyLabels = rows(session.executeFunction("GetKeyLabelDownload", hashMapOf<String, Any>("@USERNAME" to "chef@kitchen.test", "@USERPIN" to "4321"), true))
        assertEquals("Stock", keyLabels.single()["KEY_LABEL_NAME"])
    }

    @Test
    fun wrongPasswordAndExpiredTokenGiveTheSdksErrors() {
        val session = session()
        // runCatching captures the login's exception. The cast fails the test if nothing was
        // thrown or some other type was.
        val refused = runCatching { session.login("chef@kitchen.test", "wrong") }.exceptionOrNull() as JalvaliaException
        assertEquals(EError.AUTHENTICATION_FAILURE.code, refused.error.code)

        session.login("chef@kitchen.test", "chef-pass")
        // Tokens expire only after a successful login, so the refusal below comes from the expired
        // token and not from the credentials.
        server.expireTokens()
        val expired = runCatching {
            session.executeFunction("GetBarcodeTypes", hashMapOf<String, Any>(), true)
        }.exceptionOrNull() as JalvaliaException
        // 28 is one of the codes on which the app logs in again (SynRepository.handleError).
        assertEquals(28, expired.error.code)
    }
}
