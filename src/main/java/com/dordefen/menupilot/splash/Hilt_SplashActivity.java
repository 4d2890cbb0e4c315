/*
 * Base activity wiring Hilt injection. The constructor registers a SplashInjectionListener that
 * runs when the context becomes available. generatedComponent returns the component of an
 * ActivityComponentManager created on the first call. The default ViewModel factory is wrapped by
 * Hilt's activity factory so ViewModels can receive injected dependencies.
 */
package com.dordefen.menupilot.splash;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import com.dordefen.menupilot.splash.SplashInjectionListener;
public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SplashActivity() {
    super();

    addOnContextAvailableListener(new SplashInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Checking again under componentLock, with the field volatile, makes concurrent first
      // callers share one manager instead of each creating their own.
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
