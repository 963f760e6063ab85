package com.welmevan.funny.collections.ui.main;

import ef.b_2;

import javax.inject.Provider;

public final class MainViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  /**
   * get and this method derive the key from the same name string, so both return the same key.
   */
  public static String getViewModelKey() {
    return b_2.c(MainViewModelName.getViewModelName());
  }
}
