/*
 * Binds a constraint-layout item with four text views and an image. mapBindings fills a six-slot
 * array: slot 0 holds the root ConstraintLayout and slots 1 to 5 hold the views from the id table.
 * The constructor passes slots 1 to 5 on to ConstraintBaseBinding and keeps the root itself in
 * mRootView. The binding has no variables, so a rebind only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class ConstraintItemBinding extends ConstraintBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.itemText1, 1);
        sViewsWithIds.put(LayoutIds.itemText2, 2);
        sViewsWithIds.put(LayoutIds.itemText3, 3);
        sViewsWithIds.put(LayoutIds.itemText4, 4);
        sViewsWithIds.put(LayoutIds.itemImage, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    public ConstraintItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers one root slot plus the five ids mapped in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConstraintItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the first is slot 4
        // (itemText4) and the last is slot 1 (itemText1), so a reordering here must be matched
        // against ConstraintBaseBinding's parameter list.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                );


        // initialize components

        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    /**
     * Starts with every bit set, and invalidateAll at the end of the constructor narrows it to 1L,
     * which hasPendingBindings still reports as pending until executeBindings clears it.
     */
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
