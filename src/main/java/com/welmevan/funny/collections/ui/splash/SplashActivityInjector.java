package com.welmevan.funny.collections.ui.splash;

/**
 * The base activity casts the object from generatedComponent() to this type, so that object must implement it.
 */
public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
