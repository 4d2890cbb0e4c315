package stubserver

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import stubkeystore.AndroidKeyStoreStandIn

/** What the app's tests share: the device keystore that the app's encrypted settings need, and the application. */
abstract class AppHostTest {
    companion object {
        /** The device's keystore, there before the application starts, as on a device. */
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }

    protected val app: Application = ApplicationProvider.getApplicationContext()
}
