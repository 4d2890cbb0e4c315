package com.dordefen.menupilot.start

import com.dordefen.menupilot.login.LoginActivity
import com.dordefen.menupilot.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalBackend
import stubserver.AppHostTest

@RunWith(RobolectricTestRunner::class)
class StartTest : AppHostTest() {
    @Test
    fun launcherWithNoStoredUserOpensLogin() {
        LocalBackend.grantSplashPermissions(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
