/*
 * Holds the six views of the text panel as public final fields, set once by a subclass constructor
 * that has collected them. The class adds no binding logic, so the subclass must supply the rebind
 * methods of ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the text panel (dialog_invite_watch_ads): its texts and its two icons, named after their
 * view ids.
 */
public abstract class TextPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView panelLabel;
    @NonNull
    public final AppCompatImageView panelStartIcon;
    @NonNull
    public final AppCompatTextView panelSubtitle;
    @NonNull
    public final AppCompatTextView panelTitle;
    @NonNull
    public final AppCompatImageView panelEndIcon;
    @NonNull
    public final AppCompatTextView panelValue;

    protected TextPanelBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView panelLabel, AppCompatImageView panelStartIcon, AppCompatTextView panelSubtitle,
            AppCompatTextView panelTitle, AppCompatImageView panelEndIcon, AppCompatTextView panelValue) {
        // Arguments are stored in the order given. A subclass must pass each view in parameter
        // order, or fields of the same type are silently swapped.
        super(bindingComponent, root, localFieldCount);
        this.panelLabel = panelLabel;
        this.panelStartIcon = panelStartIcon;
        this.panelSubtitle = panelSubtitle;
        this.panelTitle = panelTitle;
        this.panelEndIcon = panelEndIcon;
        this.panelValue = panelValue;
    }
}
