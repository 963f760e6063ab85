/*
 * Wraps a layout whose only collected view is its root ConstraintLayout. It builds on
 * HomeScreenBinding, which passes straight through to NoVariableBinding for all dirty-flag
 * handling.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the layout_ab_iap_test layout. It has no variables, so executeBindings only clears the flag.
 */
public class HomeScreenLayoutBinding extends HomeScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    public HomeScreenLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root; there are no ids or includes to look up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HomeScreenLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first, empty rebind.
        invalidateAll();
    }
}
