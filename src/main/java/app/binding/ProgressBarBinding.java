/*
 * Abstract binding for the layout IntegerIds.layout_progress_bar that exposes its ProgressBar as
 * progress and offers static inflate helpers. The three-argument inflate supplies
 * DataBindingUtil's default component and delegates to the four-argument form, which inflates
 * through ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.IntegerIds;

public abstract class ProgressBarBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ProgressBar progress;

    protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
    }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the binding that inflateInternal creates for
        // layout_progress_bar is a ProgressBarBinding.
        return (ProgressBarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, IntegerIds.layout_progress_bar, root, attachToRoot, component);
    }
}
