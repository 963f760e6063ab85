/*
 * Abstract binding for the animation layout with three public view fields, plus static inflate
 * helpers that build the layout through ViewDataBinding.inflateInternal and cast the result back
 * to this type.
 */
package app.binding;

import android.view.View;

public abstract class LottieBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView captionText;
    @androidx.annotation.NonNull
    public final android.view.View dividerView;
    /**
     * A subclass must pass the animation, caption and divider views in this order; dividerView
     * takes any View.
     */
    protected LottieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView animationView,
            androidx.appcompat.widget.AppCompatTextView captionText, android.view.View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.captionText = captionText;
        this.dividerView = dividerView;
    }
    @androidx.annotation.NonNull
    public static LottieBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument form, using the default component of DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without attaching it to a parent, using the given binding component.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static LottieBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
         @androidx.annotation.Nullable Object component) {
        // A null parent with attachToParent false returns a detached root, so the caller must add
        // getRoot() to a container itself; the cast throws ClassCastException if the created
        // binding is not a LottieBaseBinding.
        return (LottieBaseBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.base.IntegerIds.lottie_layout, null, false, component);
    }
}
