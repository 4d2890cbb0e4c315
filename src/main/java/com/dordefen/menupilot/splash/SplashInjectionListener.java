/*
 * Hands a Hilt_SplashActivity to its generated component, through
 * ActivityInjector.injectSplashActivity, when the activity's context first becomes available.
 */
package com.dordefen.menupilot.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import activities.ActivityInjector;

/**
 * Injects SplashActivity once, when its context becomes available.
 */
public final class SplashInjectionListener implements OnContextAvailableListener {
  public final Hilt_SplashActivity activity;

  public SplashInjectionListener(Hilt_SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The activity's own flag is checked and set first, so any later context event for the same
    // activity skips the injection.
    if (!activity.injected) {
      activity.injected = true;
      ((ActivityInjector) activity.generatedComponent()).injectSplashActivity((SplashActivity) activity);
    }
  }
}
