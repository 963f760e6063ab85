package app.permission;

import app.prefs.AppSettings;
import app.ringtone.util.AppSession;

/**
 * Sets the injected fields of {@link PermissionNotifyDialog}; each field must stay non-private.
 */
public final class PermissionNotifyDialogMembersInjector {
  public static void injectPreferencesHelper(PermissionNotifyDialog instance, AppSettings preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectAppSession(PermissionNotifyDialog instance, AppSession viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
