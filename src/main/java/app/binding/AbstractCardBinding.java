/*
 * Declares the views of a card layout as public final fields for a subclass such as CardBinding to
 * fill. That subclass maps its layout into an indexed array and passes the views here. The
 * constructor hands the component, root and local field count to ViewDataBinding before storing
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

/**
 * Base for card layouts. It holds nine view references that a subclass resolves from its layout.
 * They are final and set once here.
 */
public abstract class AbstractCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * A ConstraintLayout Guideline only positions other views and draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Both buttons are declared together, so the annotation covers each; CardBinding fills them
     * from slots 8 and 9.
     */
    @NonNull
    public final AppCompatTextView btnYes, btnNo;

    /**
     * Six of the nine parameters are AppCompatTextView, so a mix-up in argument order compiles and
     * silently swaps text fields.
     */
    protected AbstractCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , Guideline guideline
            , AppCompatImageView iconView
            , LinearLayout contentLayout
            , AppCompatTextView valueText
            , AppCompatTextView actionText
            , AppCompatTextView btnYes, AppCompatTextView btnNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.actionText = actionText;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
    }

}
