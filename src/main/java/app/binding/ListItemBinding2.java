/*
 * Concrete list-screen binding. mapBindings fills a seven-slot array: slot 0 holds the
 * ConstraintLayout root, and slots 1 to 6 hold the header, back image, list, loading progress,
 * button and top progress named in sViewsWithIds. The constructor casts and reorders those slots
 * into ListBinding's fields and keeps the root privately. With no variables, invalidateAll sets
 * one dirty bit that executeBindings simply clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.LayoutIds;

public class ListItemBinding2 extends ListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six ids fill slots 1 to 6, and with the root in slot 0 they give the count of 7 passed
        // to mapBindings, so adding a view means raising both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.listHeader, 1);
        sViewsWithIds.put(LayoutIds.backImage, 2);
        sViewsWithIds.put(LayoutIds.itemList, 3);
        sViewsWithIds.put(LayoutIds.loadingProgress, 4);
        sViewsWithIds.put(LayoutIds.fab, 5);
        sViewsWithIds.put(LayoutIds.topProgress, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // loadingProgress (slot 4) becomes bottomBar and topProgress (slot 6) becomes topBar.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (FloatingActionButton) bindings[5]
            , (ProgressBar) bindings[6]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is reset before setRootTag ties this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1L reports pending work until the constructor's invalidateAll sets 0x1L.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // batch finished
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled and the value is dropped.
        return true;
    }
}
