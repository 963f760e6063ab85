package dialog;

import app.permission.ExplainPermissionDialog;

/**
 * Injects a {@link ExplainPermissionDialog}; the fragment component implements it.
 */
public interface PermissionDialogInjector {
    void inject(ExplainPermissionDialog explainPermissionDialog);
}
