/*
 * Builds a card binding from an inflated view. mapBindings gathers the root and six id-tagged
 * views into an array, and the private constructor casts each slot into the base fields.
 * mDirtyFlags tracks whether a rebind is pending. No variables or observable fields are bound, so
 * a rebind only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class CardBinding2 extends CardBaseBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View id -> index in the array produced by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();

        // Index 0 is kept for the root, so the ids start at 1. Each number is the objs index the
        // constructor reads; for example, itemCard at 1 becomes container.
        sViewsWithIds.put(LayoutIds.itemCard, 1);
        sViewsWithIds.put(LayoutIds.itemCaption, 2);
        sViewsWithIds.put(LayoutIds.itemContent, 3);
        sViewsWithIds.put(LayoutIds.itemTitle, 4);
        sViewsWithIds.put(LayoutIds.itemSubtitle, 5);
        sViewsWithIds.put(LayoutIds.itemIcon, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Any nonzero value means a rebind is pending. It starts at -1, invalidateAll sets it to 1,
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CardBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 7 holds the root plus indices 1 to 6, so it must stay above the largest index
        // in sViewsWithIds.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private CardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Slot 3 (itemContent) is cast to LinearLayout and becomes footer, and slot 2
        // (itemCaption) becomes caption. If a view's class does not match its cast, a
        // ClassCastException is thrown here.
        super(bindingComponent, view, 0, (AppCompatTextView) objs[4], (AppCompatTextView) objs[5], (ConstraintLayout) objs[1], (AppCompatImageView) objs[6], (LinearLayout) objs[3], (AppCompatTextView) objs[2]);
        this.rootLayout = (ConstraintLayout) objs[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to view so the
        // binding can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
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
