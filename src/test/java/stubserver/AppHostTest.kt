package stubserver

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dordefen.menupilot.printing.BasePrintingSDK
import org.junit.Before
import org.junit.BeforeClass
import stubkeystore.AndroidKeyStoreStandIn

/** What the app's tests share: the device keystore that the app's encrypted settings need, and the application. */
abstract class AppHostTest {
    companion object {
        /** The device's keystore, there before the application starts, as on a device. */
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }

    protected val app: Application = ApplicationProvider.getApplicationContext()

    /** The printer channel and device that an earlier test of this process left are forgotten, as on a fresh start. */
    @Before fun forgetAnEarlierTestsPrinter() {
        BasePrintingSDK.channel = BasePrintingSDK.ConnectionChannel.BLUETOOTH
        BasePrintingSDK.bluetoothDevice = null
    }
}
