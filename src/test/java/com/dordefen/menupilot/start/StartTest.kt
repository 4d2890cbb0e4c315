package com.dordefen.menupilot.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dordefen.menupilot.login.LoginActivity
import com.dordefen.menupilot.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.LocalBackend

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /** The device's keystore, there before the application starts, as on a device. */
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun launcherWithNoStoredUserOpensLogin() {
        LocalBackend.grantSplashPermissions(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
