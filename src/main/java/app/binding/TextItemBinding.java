/*
 * Binds a text item whose root is a ConstraintLayout. mapBindings fills a two-slot array with the
 * root in slot 0 and the LayoutIds.text view in slot 1. The constructor passes slot 1 to
 * TextBaseBinding and keeps the root in mRootView. The binding has no variables, so rebinding only
 * resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class TextItemBinding extends TextBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.text, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    public TextItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 covers the root slot plus the single mapped id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );


        // initialize components

        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);

        // Tags the root with this binding so it can be looked up again from the view, after the
        // root's own tag was cleared above.
        setRootTag(root);

        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id and stores nothing, since there are no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
