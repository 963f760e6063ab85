/*
 * Binds a simple item layout. The root goes to index 0 and four ids to 1 to 4 of a five-slot
 * array, which the constructor splits into the base fields and a private ConstraintLayout root. A
 * dirty flag, set by invalidateAll and cleared by executeBindings, is the only state; no values
 * are written to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class SimpleItemBinding extends SimpleItemBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View id -> index in the array produced by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();

        // Slot numbers match the constructor's reads. itemCaption at 1 becomes valueText, and
        // itemContent at 2 becomes container.
        sViewsWithIds.put(LayoutIds.itemCaption, 1);
        sViewsWithIds.put(LayoutIds.itemContent, 2);
        sViewsWithIds.put(LayoutIds.itemSubtitle, 3);
        sViewsWithIds.put(LayoutIds.itemTitle, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nonzero means a rebind is pending. The constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public SimpleItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 5 is the root plus the four ids; it must stay one above the largest index, 4.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SimpleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Slot 2 must be a LinearLayout and slots 1, 3 and 4 TextViews, or the cast throws a
        // ClassCastException.
        super(bindingComponent, view, 0, (TextView) objs[4], (TextView) objs[3], (LinearLayout) objs[2], (TextView) objs[1]);
        // The root is kept here rather than in the base class. It must be a ConstraintLayout for
        // this cast to succeed.
        this.rootLayout = (ConstraintLayout) objs[0];
        // Clears the root's plain tag, and setRootTag then attaches this binding to view.
        this.rootLayout.setTag(null);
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
        // Asks for executeBindings to run, which resets the flag to 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
