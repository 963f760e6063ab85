/*
 * Abstract binding for the layout IntegerIds.layout_frame that exposes its single FrameLayout as
 * container and offers static inflate helpers. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding, cast here to
 * FrameBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.IntegerIds;

public abstract class FrameBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component set through DataBindingUtil, which is null if
        // none was set, and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FrameBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, IntegerIds.layout_frame, root, attachToRoot, component);
    }
}
