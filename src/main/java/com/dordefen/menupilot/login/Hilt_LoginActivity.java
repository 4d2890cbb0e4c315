/*
 * Base activity that connects Hilt injection. The constructor registers a LoginInjectionListener,
 * which runs once a context becomes available. generatedComponent creates one
 * ActivityComponentManager on first use and returns its component.
 * getDefaultViewModelProviderFactory wraps the default factory with Hilt's activity factory so
 * ViewModels can receive injected dependencies.
 */
package com.dordefen.menupilot.login;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import com.dordefen.menupilot.login.LoginInjectionListener;
public abstract class Hilt_LoginActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_LoginActivity() {
    super();

    addOnContextAvailableListener(new LoginInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // The volatile field and the second null check under componentLock stop two threads from
      // each creating a manager on a concurrent first call.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
