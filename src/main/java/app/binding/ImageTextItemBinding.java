/*
 * Concrete row binding. mapBindings fills a five-slot array, with the ConstraintLayout root in
 * slot 0 and the subtitle, detail, title and icon in slots 1 to 4, and the constructor hands them
 * to ImageTextBinding2 in that class's own order. The root is kept in a private field because the
 * base class has none for it. No variable is bound, so a rebind only clears the single dirty bit
 * set by invalidateAll.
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

public class ImageTextItemBinding extends ImageTextBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers don't follow the base constructor's order; the constructor below passes
        // them as 4, 3, 1, 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.itemSubtitle, 1);
        sViewsWithIds.put(LayoutIds.itemDetail, 2);
        sViewsWithIds.put(LayoutIds.itemTitle, 3);
        sViewsWithIds.put(LayoutIds.itemIcon, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ImageTextItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // Slot 0 holds the root given to mapBindings; its tag is reset before setRootTag stores
        // this binding on it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the flags with 0x1L.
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
        // Nothing is written to any view, so this only marks the binding clean, and
        // hasPendingBindings then returns false.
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
        // Claims every id without keeping the value.
        return true;
    }
}
