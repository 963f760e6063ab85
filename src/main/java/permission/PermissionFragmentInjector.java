package permission;

import app.dialog.ReminderOptionsDialog;

/**
 * Injects a {@link ReminderOptionsDialog}; the fragment component implements it.
 */
public interface PermissionFragmentInjector {
    void inject2(ReminderOptionsDialog reminderOptionsDialog);
}
