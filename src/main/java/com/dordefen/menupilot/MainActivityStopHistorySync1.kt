/*
 * When invoked, marks syncing as stopped by setting syncStopped to true on the activity's
 * historySynViewModel, then returns Unit.
 */
package com.dordefen.menupilot

import kotlin.jvm.internal.Lambda

private class MainActivityStopHistorySync1(val activity: MainActivity) : Lambda<Any>(0), Function0<Any> {
  public override fun invoke(): Any {
    val activity = this.activity
    val companion = MainActivity.Companion
    activity.historySynViewModel.syncStopped = true
    return Unit
  }
}
