/*
 * A zero-argument function that returns the activity's default ViewModel creation extras, read
 * each time it is invoked.
 */
package com.dordefen.menupilot

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class MainActivityExtras3(val activity: ComponentActivity) : Lambda<Any>(0), Function0<Any> {
  public override fun invoke(): Any {
    return activity.defaultViewModelCreationExtras
  }
}
