/*
 * A zero-argument function that hands back the activity's ViewModelStore whenever it is invoked.
 */
package com.dordefen.menupilot

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class MainActivityStore8(val activity: ComponentActivity) : Lambda<Any>(0), Function0<Any> {
  public override fun invoke(): Any {
    val store = activity.viewModelStore
    return store
  }
}
