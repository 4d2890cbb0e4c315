package stubserver

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dordefen.menupilot.printing.BasePrintingSDK
import org.junit.After
import org.junit.Before
import android.os.Environment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.junit.BeforeClass
import stubkeystore.AndroidKeyStoreStandIn

/** What the app's tests share: the device keystore that the app's encrypted settings need, its HTTP stack, and the application. */
abstract class AppHostTest {
    companion object {
        /** The device's keystore and HTTP stack, there before the application starts, as on a device. */
        @JvmStatic @BeforeClass fun keystore() {
            AndroidKeyStoreStandIn.install()
            DeviceHttp.install()
        }

        /** The platform's crash handler, which a device's process has before its application starts; it prints the trace. */
        private val platformCrashHandler = Thread.UncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }

    protected val app: Application = ApplicationProvider.getApplicationContext()

    /** Each test's application wraps the process's crash handler in its own: the next test starts from the platform's, so no earlier application stays reachable. */
    @After fun backToThePlatformCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(platformCrashHandler)

    @After fun endTheOpenedMains() = AppDriver.endTheOpenedMains()

    /** The app runs in its package's own process, the device's storage is mounted and its network is online, as on a device. */
    @Before fun deviceAsUsual() {
        app.applicationInfo.processName = app.packageName
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** The printer channel and device that an earlier test of this process left are forgotten, as on a fresh start. */
    @Before fun forgetAnEarlierTestsPrinter() {
        BasePrintingSDK.channel = BasePrintingSDK.ConnectionChannel.BLUETOOTH
        BasePrintingSDK.bluetoothDevice = null
    }
}
