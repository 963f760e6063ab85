/*
 * Concrete binding for the home screen. mapBindings fills a 12-slot array: slot 0 is the
 * CoordinatorLayout root, slot 1 (not in the id map) becomes listView, and slots 2 to 11 come from
 * sViewsWithIds. Two dirty bits drive rebinding: setViewModel sets 0x1 and invalidateAll sets 0x2.
 * executeBindings snapshots and clears both bits under the lock, then passes listView and the
 * current model to RecyclerBinder.bind whenever either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmevan.funny.collections.ui.home.HomeViewModel;

import app.base.LayoutIds;
import app.ui.binding.RecyclerBinder;

public class HomeFragmentBinding extends HomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Covers slots 2 through 11 only; slots 0 and 1 are filled without an id entry, which
        // together give the count of 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.appBar, 2);
        sViewsWithIds.put(LayoutIds.headerLayout, 3);
        sViewsWithIds.put(LayoutIds.headerImage, 4);
        sViewsWithIds.put(LayoutIds.emptyText, 5);
        sViewsWithIds.put(LayoutIds.homeContainer, 6);
        sViewsWithIds.put(LayoutIds.featuredList, 7);
        sViewsWithIds.put(LayoutIds.recentList, 8);
        sViewsWithIds.put(LayoutIds.homeTitle, 9);
        sViewsWithIds.put(LayoutIds.loadingProgress, 10);
        sViewsWithIds.put(LayoutIds.fab, 11);
    }

    public HomeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeBinding's order, not slot order: for example slot 8 goes to
        // recentList and slot 7 to featuredList, so changing an id means checking both lists.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (FloatingActionButton) bindings[11]
            , (AppCompatImageView) bindings[4]
            , (ProgressBar) bindings[10]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[9]
            );
        // Only the root and listView have their tags reset before setRootTag; listView is the one
        // view executeBindings writes to.
        this.coordinator.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets 0x2L.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2, dropping any earlier 0x1 mark; executeBindings
                // still rebinds because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3 to any callbacks registered on this binding before scheduling the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a setViewModel that
            // arrives during binding sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        HomeViewModel viewModel = this.viewModel;

        // 0x3 covers both bits. After invalidateAll alone, dirtyFlags is 0x2 and 0x2 & 0x3 = 0x2,
        // so the list is rebound even if the model never changed. A null model is passed on
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerBinder.bind(this.listView, viewModel);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, so setViewModel is the only way the
        // model gets set.
        return true;
    }
}
