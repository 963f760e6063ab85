package app.callback;

import android.view.View;

/**
 * The click listener that a binding installs for a click expression of its layout: it hands the
 * click back to the binding with the id it was created with.
 */
public final class ClickHandler implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
