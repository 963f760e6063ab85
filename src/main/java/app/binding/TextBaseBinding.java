/*
 * Abstract binding for the layout IntegerIds.layout_text that exposes a single TextView as text
 * and offers static inflate helpers. The short inflate overload passes DataBindingUtil's default
 * component to the deprecated overload, which inflates through ViewDataBinding.inflateInternal and
 * casts the binding it returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.IntegerIds;

public abstract class TextBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView text;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding before storing the
     * view.
     */
    protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static TextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TextBaseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, IntegerIds.layout_text, root, attachToRoot, component);
    }
}
