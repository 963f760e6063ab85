/*
 * Static setters that store each injected dependency straight into one of HomeFragment's fields,
 * one method per field; the caller picks the order, and each call overwrites only its own field.
 */
package home;

import app.ads2.AdManager;
import app.config.ConfigManager;
import app.prefs.AppSettings;
import app.ringtone.util.AppSession;
import com.welmevan.funny.collections.model.CommonInfo;

/**
 * Sets the injected fields of {@link HomeFragment}; each field must stay non-private.
 */
public final class HomeFragmentMembersInjector {
  /**
   * The session is assigned without a null check, so a null passed here is stored as it is.
   */
  public static void injectAppSession(HomeFragment instance, AppSession appSessionMng) {
    instance.appSessionMng = appSessionMng;
  }

  public static void injectAppPreferences(HomeFragment instance, AppSettings appPreferencesHelper) {
    instance.appPreferencesHelper = appPreferencesHelper;
  }

  public static void injectAdManager(HomeFragment instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectConfigManager(HomeFragment instance, ConfigManager<CommonInfo> configManager) {
    instance.configManager = configManager;
  }
}
