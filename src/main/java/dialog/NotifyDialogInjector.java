package dialog;

import app.permission.PermissionNotifyDialog;

/**
 * Injects a {@link PermissionNotifyDialog}; the fragment component implements it.
 */
public interface NotifyDialogInjector {
    void inject3(PermissionNotifyDialog permissionNotifyDialog);
}
