/*
 * Abstract base for a frame layout binding that exposes seven views as public final fields: a
 * FrameLayout container, an image, a progress bar, a ConstraintLayout and three text views.
 * Subclasses pass the views in the constructor's parameter order, which differs from the field
 * order. Since the three TextView parameters share a type, a swap among them would not be caught
 * by the compiler.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class FrameBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ProgressBar progress;

    protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , AppCompatImageView image
        , ProgressBar progress
        , ConstraintLayout contentLayout
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.image = image;
        this.container = container;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.progress = progress;
    }

}
