/*
 * Runs the HTTP remote client against the local backend under a logged-in session. It reads the
 * categories, then uploads a key label and downloads the key labels, which must return it. The
 * setup points the app at the server before the login.
 */
package api

import com.dordefen.menupilot.MPApplication
import com.dordefen.menupilot.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalBackend
import stubserver.AppHostTest

@RunWith(RobolectricTestRunner::class)
class HttpRemoteClientTest : AppHostTest() {
    @Before
    fun pointTheManifestAtTheServerAndLogIn() {
        LocalBackend.pointAppAtIt(app)
        // Logs in only after the redirect above, so that the session and the calls below belong to
        // this user.
        MPApplication.getSession().login("chef@kitchen.test", "chef-pass")
    }

    @Test
    fun functionCallsReadTheServersRowsAndSeeWhatWasUploaded() {
        val client: RemoteClient = HttpRemoteClient(JalvaliaResponse())
        // The !! fails the test at once if the client returns no response at all.
        val categories = client.callFunction("GetCategoriesByUserAndLocId",
            hashMapOf("UserName" to "chef@kitchen.test", "LocationId" to "L1", "AppLanguageId" to "1", "AppVersion" to "1.0"))!!
        assertEquals(Status.SUCCESS, categories.status)
        assertTrue((categories.data as String).contains("Soups"))

        // The upload's label name "Prep" and pin 9876 match the download below, which asks by the
        // same user and pin and must find "Prep" in its text.
        client.callFunction("AppSaveKeyLabel", hashMapOf("@Username" to "chef@kitchen.test",
            "@KeyLabelJSON" to """{"keyLabelList":[{"KEY_LABEL_ID":"261227CD","KEY_LABEL_DATE":"261226","KEY_LABEL_NAME":"Prep","KEY_LABEL_THRESHOLD":"0","KEY_LABEL_THRESHOLD_COUNT":"0","KEY_LABEL_SIZE":"40","DEVICE_ID":"d1","KEY_LABEL_TYPE":"Use by","KEY_LABEL_PRINT_TYPE":"Key","UserPin":"9876"}]}"""))
        val keyLabels = client.callFunction("GetKeyLabelDownload", hashMapOf("@USERNAME" to "chef@kitchen.test", "@USERPIN" to "9876"))!!
        assertTrue((keyLabels.data as String).contains("Prep"))
    }
}
