/*
 * Wraps a keyword row: the root ConstraintLayout sits in slot 0, and one TextView, textKey, is
 * found by its id in slot 1. Nothing is bound to it, and textKey is the only view the binding
 * exposes.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the keywords_row layout. It has no variables.
 */
public class KeywordsRowBinding extends NoVariableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // textKey's id maps to slot 1, so the count passed to mapBindings must be at least 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.textKey, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public KeywordsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private KeywordsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The final field can be set after the tag is cleared; the order does not matter as long
        // as every final field is assigned before the constructor ends.
        this.textKey = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public final android.widget.TextView textKey;
}
