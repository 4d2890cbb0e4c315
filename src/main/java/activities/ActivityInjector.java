package activities;

import com.dordefen.menupilot.splash.SplashActivity;

/**
 * Implemented by the activity component to inject SplashActivity.
 */
public interface ActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
