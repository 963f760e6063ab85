package app.welcome;

import app.ads2.AdManager;

/**
 * Sets the injected fields of {@link WelcomeFragment}; each field must stay non-private.
 */
public final class WelcomeFragmentMembersInjector {
  public static void injectAdManager(WelcomeFragment instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
