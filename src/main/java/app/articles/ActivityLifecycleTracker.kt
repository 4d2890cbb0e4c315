/*
 * Counts the application's started activities and notifies listeners when that count moves off
 * zero or back to it. Registration with the Application happens in the constructor. Each listener
 * call catches and prints its own exception, so one failing listener does not stop the others from
 * being notified.
 */
package app.articles

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.concurrent.CopyOnWriteArrayList

class ActivityLifecycleTracker(
    application: Application
) : Application.ActivityLifecycleCallbacks {

    interface ForegroundListener {
        fun onStarted()
        fun onForeground()
        fun onBackground()
    }

    /**
     * Copy-on-write, so listeners may be added or removed while a notification loop is running.
     */
    val listeners = CopyOnWriteArrayList<ForegroundListener>()
    var startedCount = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {

        // onStarted fires on every activity start, before the count changes.
        listeners.forEach {
            try {
                it.onStarted()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Example: A starts (count 1, foreground fires), B starts (2), A stops (1), B stops (0,
        // background fires).
        startedCount++
        if (startedCount == 1) {
            listeners.forEach {
                try {
                    it.onForeground()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            listeners.forEach {
                try {
                    it.onBackground()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
