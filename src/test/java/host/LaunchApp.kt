package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.LocalBackend
import java.io.File

/**
 * The host's part of "Starting the app" (README): the device. It starts the stand-in server, points
 * the manifest's server address at it, grants what the splash asks as a user would, launches the
 * launcher activity as a tap on the app's icon does and follows the screens the app opens, writing
 * each one's texts and a PNG under target/screens/. Run alone: mvn -o test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    companion object {
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun launch() {
        val app: Application = ApplicationProvider.getApplicationContext()
        LocalBackend.pointAppAtIt(app)
        LocalBackend.grantSplashPermissions(app)
        val out = File("target/screens").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 5) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val name = "%02d-%s".format(++screen, type.simpleName)
            val root = activity.window.decorView
            File(out, "$name.txt").writeText(texts(root).joinToString("\n"))
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("screen $name: ${texts(root)}")
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
