package com.welmevan.funny.collections.ui.main;

/**
 * The fully qualified name of the main view model.
 */
public final class MainViewModelName {
  /**
   * Hard-coded string. Renaming or moving the view model class does not update it.
   */
  public static String getViewModelName() {
    return "com.welmevan.funny.collections.ui.main.MainViewModel";
  }
}
