package dialog;

import app.dialog.CountdownDialog;

/**
 * Injects a {@link CountdownDialog}; the fragment component implements it.
 */
public interface DialogFragmentInjector {
    void inject(CountdownDialog countdownDialog);
}
