package com.dordefen.menupilot.start

import android.Manifest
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

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /** The device's keystore, there before the application starts, as on a device. */
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun launcherWithNoStoredUserOpensLogin() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
