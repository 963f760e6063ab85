package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base for the explain-permission layout: two buttons, an image and two text views, final and set
 * once here. ConstraintItemBinding passes them in this order.
 */
public abstract class ConstraintBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnNo;

    @NonNull
    public final AppCompatTextView btnYes;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView titleText;

    protected ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView btnNo
            , AppCompatTextView btnYes
            , AppCompatImageView iconImage
            , AppCompatTextView messageText
            , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

}
