/*
 * Base binding for a panel layout with one image and three text views, kept as public final
 * fields. TextPanelBinding resolves the views from its slot array and passes them to the protected
 * constructor in image, title, subtitle, action order. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextPanelBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView actionText;

    protected BaseTextPanelBinding(Object bindingComponent, View root, int localFieldId, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText) {
        super(bindingComponent, root, localFieldId);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
