package com.welmevan.funny.collections.ui.splash;

/**
 * The fully qualified name of the splash view model.
 */
public final class SplashViewModelName {
  /**
   * Hard-coded string. Renaming or moving the view model class does not update it.
   */
  public static String getViewModelName() {
    return "com.welmevan.funny.collections.ui.splash.SplashViewModel";
  }
}
