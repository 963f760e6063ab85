package permission;

import app.dialog.VipUnlockDialog;

/**
 * Injects a {@link VipUnlockDialog}; the fragment component implements it.
 */
public interface PermissionComponent {
    void inject(VipUnlockDialog vipUnlockDialog);
}
