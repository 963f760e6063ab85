package dialog;

import app.dialog.NativeAdDialog;

/**
 * Injects a {@link NativeAdDialog}; the fragment component implements it.
 */
public interface DialogInjector {
    void inject(NativeAdDialog nativeAdDialog);
}
