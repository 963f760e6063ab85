/*
 * Static helpers that each assign one injected dependency, an AdManager or AppSettings, directly
 * to a SearchFragment field.
 */
package search;

import app.ads2.AdManager;
import app.prefs.AppSettings;

/**
 * Sets the injected fields of a {@link SearchFragment}.
 */
public final class FragmentFieldInjector {
  public static void injectAdManager(SearchFragment instance,  AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAppSettings(SearchFragment instance,  AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
