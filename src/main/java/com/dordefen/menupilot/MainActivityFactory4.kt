/*
 * Invoking this returns the given activity's defaultViewModelProviderFactory, fetched fresh on
 * each call instead of stored.
 */
package com.dordefen.menupilot

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class MainActivityFactory4(val activity: ComponentActivity) : Lambda<Any>(0), Function0<Any> {
  public override fun invoke(): Any {
    val factory = activity.defaultViewModelProviderFactory
    return factory
  }
}
