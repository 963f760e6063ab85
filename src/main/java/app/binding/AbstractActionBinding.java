/*
 * Declares the views of an action row so code can reach them as public final fields. A concrete
 * subclass resolves the views from its inflated layout and hands them to the protected
 * constructor. The constructor first passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for action rows. It holds nine view references, final and set once here.
 */
public abstract class AbstractActionBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatTextView btnWhatNow;

    /**
     * Parameter order is the only link between a caller's views and these fields. iconView,
     * arrowIcon and btnClose share one type, as do titleText, subtitleText, captionText and
     * btnWhatNow, so swapped arguments still compile but land in the wrong field.
     */
    protected AbstractActionBinding(Object _bindingComponent, View _root,
            int _localFieldCount
            , AppCompatImageView iconView
            , AppCompatButton actionButton
            , ConstraintLayout rootLayout
            , AppCompatTextView titleText
            , AppCompatImageView arrowIcon
            , AppCompatTextView subtitleText
            , AppCompatTextView captionText
            , AppCompatImageView btnClose
            , AppCompatTextView btnWhatNow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.btnClose = btnClose;
        this.btnWhatNow = btnWhatNow;
    }

}
