package app.dialog;

import app.ads2.AdManager;

/**
 * Sets the injected fields of {@link ReminderOptionsDialog}; each field must stay non-private.
 */
public final class ReminderOptionsDialogMembersInjector {
  public static void injectAdManager(ReminderOptionsDialog instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
