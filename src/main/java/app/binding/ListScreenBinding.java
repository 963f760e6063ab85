/*
 * Binds a list screen layout. mapBindings fills a seven-slot array from the root and six ids, and
 * the constructor casts the slots into the base fields. The root itself serves as container. A
 * dirty flag guarded by the instance lock records whether executeBindings still has to run, and
 * since nothing is bound that run only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.LayoutIds;

public class ListScreenBinding extends ListScreenBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View id -> index in the array produced by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();

        // Indices start at 1 because mapBindings puts the root at 0. The constructor reads these
        // exact indices, for example listRecycler at 1 as recyclerView.
        sViewsWithIds.put(LayoutIds.listRecycler, 1);
        sViewsWithIds.put(LayoutIds.progressBar, 2);
        sViewsWithIds.put(LayoutIds.listTitle, 3);
        sViewsWithIds.put(LayoutIds.listIcon, 4);
        sViewsWithIds.put(LayoutIds.listSubtitle, 5);
        sViewsWithIds.put(LayoutIds.listActionButton, 6);
    }

    /**
     * Any nonzero value means bindings are pending. invalidateAll sets it to 1 and executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ListScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 7 covers the root and ids 1 to 6. Adding an id at index 7 would need the
        // size raised to 8.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // objs[0], the root, is passed as container, so container and the view given here are the
        // same layout. Slot 2 must be a ProgressBar and slot 6 a FloatingActionButton, or the cast
        // throws.
        super(bindingComponent, view, 0, (AppCompatTextView) objs[3], (ConstraintLayout) objs[0], (AppCompatImageView) objs[4], (ProgressBar) objs[2], (RecyclerView) objs[1], (FloatingActionButton) objs[6], (AppCompatTextView) objs[5]);
        // Clears the root's plain tag, and setRootTag then links this binding to view.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count passed is 0), so a change never asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing anything.
        return true;
    }
}
