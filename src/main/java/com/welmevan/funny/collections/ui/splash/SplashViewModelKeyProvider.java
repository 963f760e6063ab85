/*
 * Supplies the splash view model's class name as a string, throwing NullPointerException if that
 * name were null.
 */
package com.welmevan.funny.collections.ui.splash;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SplashViewModelName.getViewModelName());
  }
}
