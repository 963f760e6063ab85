/*
 * Abstract base for a progress item binding that exposes a CircularProgressIndicator and a text
 * label as public final fields; subclasses pass the indicator first, then the label.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    protected ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircularProgressIndicator progressIndicator
        , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.progressIndicator = progressIndicator;
    }

}
