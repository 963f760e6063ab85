/*
 * Static helpers that each store one dependency into the matching SplashActivity field; a plain
 * assignment, so a later call replaces the earlier reference.
 */
package com.welmevan.funny.collections.ui.splash;

import app.notify.NotificationLifecycle;
import app.prefs.AppSettings;

public final class SplashActivityMembersInjector {
  public static void injectPreferencesHelper(SplashActivity instance, AppSettings preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectNotificationLifecycle(SplashActivity instance,
      NotificationLifecycle notificationLifecycle) {
    instance.notificationLifecycle = notificationLifecycle;
  }
}
