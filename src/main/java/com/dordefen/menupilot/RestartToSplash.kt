/*
 * Restarts the app on the main thread: dismisses progress, opens SplashActivity in a fresh task,
 * then finishes this activity.
 */
package com.dordefen.menupilot

import android.content.Intent
import com.dordefen.menupilot.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// To restart app
fun MainActivity.restartToSplash(scope: CoroutineScope) {
    scope.launch(Dispatchers.Main) {
        // Create an intent to navigate to SplashActivity
        val reIntent = Intent(this@restartToSplash, SplashActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, wiping the current task stack.
        reIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        dismissProgress()
        startActivity(reIntent)
        finish()
    }
}
