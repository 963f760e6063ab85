/*
 * Binds a row layout made of a RelativeLayout root and one ProgressBar, which is handed to
 * ProgressBarBinding through the constructor. There are no variables, so executeBindings only
 * clears the dirty flags set by invalidateAll. hasPendingBindings therefore turns false after the
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.LayoutIds;

public class ProgressRowBinding extends ProgressBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The bar takes slot 1 and the root, found by tag, takes slot 0, so mapBindings allocates
        // 2 slots.
        viewIdMap.put(LayoutIds.progress_row_bar, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    public ProgressRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int state) {
        // Nothing is observed, because the base constructor receives 0 local fields.
        return false;
    }

    private ProgressRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindObjects) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindObjects[1]
        );
        this.rootLayout = (RelativeLayout) bindObjects[0];
        // Clearing the root's mapping tag before setRootTag leaves the root tagged with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing a value.
        return true;
    }
}
