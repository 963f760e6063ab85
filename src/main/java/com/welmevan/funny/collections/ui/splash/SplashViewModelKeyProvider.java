package com.welmevan.funny.collections.ui.splash;

import ef.b_2;

import javax.inject.Provider;

public final class SplashViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  /**
   * get and this method derive the key from the same name string, so both return the same key.
   */
  public static String getViewModelKey() {
    return b_2.c(SplashViewModelName.getViewModelName());
  }
}
