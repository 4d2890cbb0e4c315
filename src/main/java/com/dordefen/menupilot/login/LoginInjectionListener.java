/*
 * Hands a Hilt_LoginActivity to its generated component, through LoginActivityCallback.attachTo,
 * when the activity's context first becomes available.
 */
package com.dordefen.menupilot.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.login.LoginActivityCallback;

/**
 * Injects LoginActivity once, when its context becomes available.
 */
public final class LoginInjectionListener implements OnContextAvailableListener {
  public final Hilt_LoginActivity activity;

  public LoginInjectionListener(Hilt_LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag lives on the activity, so any later context event for the same activity skips the
    // attach.
    if (!activity.injected) {
      activity.injected = true;
      ((LoginActivityCallback) activity.generatedComponent()).attachTo((LoginActivity) activity);
    }
  }
}
