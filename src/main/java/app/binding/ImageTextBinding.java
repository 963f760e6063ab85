/*
 * Abstract base for an image-and-text layout binding that exposes an icon plus title and subtitle
 * text views as public final fields. Subclasses pass the views in icon, title, subtitle order, and
 * the constructor stores each under the matching name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , AppCompatTextView title
        , AppCompatTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

}
