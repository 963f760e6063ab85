/*
 * Abstract base for an edit-text layout binding that holds public final references to seven views,
 * so callers reach them without lookups. The views are an icon, a label, helperText, an
 * AppCompatEditText, a TextInputEditText with a TextInputLayout, and a ConstraintLayout. A
 * subclass finds the views and passes them in, and the constructor forwards the component, root
 * and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditTextBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextInputEditText textInput;

    /**
     * Parameters come in a different order from the field declarations, and several share a type,
     * so subclasses must pass views by this parameter order or fields end up holding the wrong
     * views.
     */
    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , TextView label
        , AppCompatEditText editText
        , TextInputEditText textInput
        , TextInputLayout inputLayout
        , ConstraintLayout rootLayout
        , TextView helperText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.editText = editText;
        this.helperText = helperText;
        this.inputLayout = inputLayout;
        this.label = label;
        this.rootLayout = rootLayout;
        this.textInput = textInput;
    }

}
