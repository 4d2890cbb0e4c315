/*
 * Declares the hook through which the application instance receives its injected dependencies.
 */
package app.di;

import com.dordefen.menupilot.MPApplication;

public interface ApplicationInjector {
  void inject(MPApplication application);
}
