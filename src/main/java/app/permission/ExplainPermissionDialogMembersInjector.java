package app.permission;

import app.prefs.AppSettings;

/**
 * Sets the injected fields of {@link ExplainPermissionDialog}; each field must stay non-private.
 */
public final class ExplainPermissionDialogMembersInjector {
  public static void injectPreferencesHelper(ExplainPermissionDialog instance, AppSettings preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
