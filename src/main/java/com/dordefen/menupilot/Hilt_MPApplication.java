/*
 * Builds the app-wide component through its component manager and injects MPApplication from it in
 * onCreate. Injection happens before the platform's own onCreate runs.
 */
package com.dordefen.menupilot;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import app.di.ApplicationInjector;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import module.ApiModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_MPApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * The supplier creates the component when it is first requested; the manager then hands back
   * that same component.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The database module holds no state; AppComponent only checks that it is there.
          return new AppComponent(new ApplicationContextModule(Hilt_MPApplication.this), new ApiModule(), new Object());
        }
      });

  @Override
  public final Object generatedComponent()  {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs only on the first call.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) componentManager.generatedComponent()).inject((MPApplication) this);
    }
    super.onCreate();
  }
}
