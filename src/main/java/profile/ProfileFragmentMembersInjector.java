package profile;

import app.prefs.AppSettings;

/**
 * Sets the injected fields of {@link ProfileFragment}; each field must stay non-private.
 */
public final class ProfileFragmentMembersInjector {
  public static void injectPreferencesHelper(ProfileFragment instance, AppSettings preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
