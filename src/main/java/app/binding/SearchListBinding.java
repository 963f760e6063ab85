/*
 * Binds a search screen. mapBindings maps eight ids and the root into a nine-slot array, and the
 * constructor casts the slots into the fields declared by AbstractListBinding. After construction
 * the dirty flag is 1 until executeBindings runs and resets it. No data is written to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LayoutIds;

public class SearchListBinding extends AbstractListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View id -> index in the array produced by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();

        // The numbers are array indices read by the constructor. For example, searchView at 3 is
        // cast to SearchView, and progressBar at 8 is cast to ProgressBar.
        sViewsWithIds.put(LayoutIds.searchHeader, 1);
        sViewsWithIds.put(LayoutIds.searchIcon, 2);
        sViewsWithIds.put(LayoutIds.searchView, 3);
        sViewsWithIds.put(LayoutIds.searchTitle, 4);
        sViewsWithIds.put(LayoutIds.searchResults, 5);
        sViewsWithIds.put(LayoutIds.searchSecondaryResults, 6);
        sViewsWithIds.put(LayoutIds.searchContainer, 7);
        sViewsWithIds.put(LayoutIds.progressBar, 8);
    }

    /**
     * Nonzero means pending. hasPendingBindings reports this flag under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public SearchListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 9 gives slots 0 to 8: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Slots 5 (searchResults) and 6 (searchSecondaryResults) are both RecyclerViews. Passing
        // them in the other order compiles but swaps which list each field refers to. Slot 7 must
        // be a FrameLayout and slot 1 a LinearLayout.
        super(bindingComponent, view, 0, (AppCompatImageView) objs[2], (ConstraintLayout) objs[0], (LinearLayout) objs[1], (RecyclerView) objs[5], (RecyclerView) objs[6], (ProgressBar) objs[8], (FrameLayout) objs[7], (SearchView) objs[3], (AppCompatTextView) objs[4]);
        // rootLayout is inherited and holds objs[0]. Clearing its plain tag comes before
        // setRootTag attaches this binding to view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there are no expressions to evaluate.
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
        // Field count 0 means there is nothing to observe, so this never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
