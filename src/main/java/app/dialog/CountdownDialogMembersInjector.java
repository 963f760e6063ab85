package app.dialog;

import app.prefs.AppSettings;

/**
 * Sets the injected fields of {@link CountdownDialog}; each field must stay non-private.
 */
public final class CountdownDialogMembersInjector {
  public static void injectAppSettings(CountdownDialog instance, AppSettings tracker) {
    instance.tracker = tracker;
  }
}
