/*
 * Base binding for a card layout that exposes its card, transformation layout, name text and image
 * as public final fields. A subclass resolves the views and passes them in through the protected
 * constructor. That constructor hands the binding component, root and local field count to
 * ViewDataBinding before storing each view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.skydoves.transformationlayout.TransformationLayout;

public abstract class BaseCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;
    @NonNull
    public final TransformationLayout transformLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatImageView imageView;

    protected BaseCardBinding(Object bindingComponent, View root, int localFieldId, CardView card, TransformationLayout transformLayout, AppCompatTextView nameText, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldId);
        this.card = card;
        this.transformLayout = transformLayout;
        this.nameText = nameText;
        this.imageView = imageView;
    }
}
