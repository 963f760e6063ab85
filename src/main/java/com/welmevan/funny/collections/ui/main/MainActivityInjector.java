package com.welmevan.funny.collections.ui.main;

/**
 * The base activity casts the object from generatedComponent() to this type, so that object must implement it.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
