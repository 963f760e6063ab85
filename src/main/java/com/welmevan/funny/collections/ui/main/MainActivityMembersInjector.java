/*
 * Static helpers that each store one dependency into the matching MainActivity field, one method
 * per field. Each does a plain assignment and nothing else, so a second call replaces the earlier
 * reference and a null argument leaves the field null.
 */
package com.welmevan.funny.collections.ui.main;

import com.welmevan.funny.collections.model.CommonInfo;

import app.ads2.AdManager;
import app.analytics2.EventTracker;
import app.config.ConfigManager;
import app.prefs.AppSettings;

public final class MainActivityMembersInjector {
  public static void injectAdManager2(MainActivity instance, AdManager adManager) {
    instance.adManager2 = adManager;
  }

  public static void injectConfigManager(MainActivity instance,
      ConfigManager<CommonInfo> configManager) {
    instance.configManager = configManager;
  }

  public static void injectEventTrackingManager(MainActivity instance, EventTracker eventTracker) {
    instance.eventTrackingManager = eventTracker;
  }

  public static void injectPreferencesHelper(MainActivity instance, AppSettings preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
