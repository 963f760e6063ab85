/*
 * Concrete binding for the player controls. mapBindings fills a 12-slot array whose slot 0 is the
 * ConstraintLayout root and whose slots 1 to 11 come from sViewsWithIds. The constructor casts
 * them into PlayerControlsBinding's fields, with the root serving as controlsLayout. No variables
 * are bound; invalidateAll marks one bit and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class PlayerControlsItemBinding extends PlayerControlsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids fill slots 1 to 11; with the root in slot 0 they match the 12 given to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.loadingLayout, 1);
        sViewsWithIds.put(LayoutIds.seekLayout, 2);
        sViewsWithIds.put(LayoutIds.prevImage, 3);
        sViewsWithIds.put(LayoutIds.playImage, 4);
        sViewsWithIds.put(LayoutIds.bufferProgress, 5);
        sViewsWithIds.put(LayoutIds.playProgress, 6);
        sViewsWithIds.put(LayoutIds.infoLayout, 7);
        sViewsWithIds.put(LayoutIds.nameText, 8);
        sViewsWithIds.put(LayoutIds.timeText, 9);
        sViewsWithIds.put(LayoutIds.coverImage, 10);
        sViewsWithIds.put(LayoutIds.nextImage, 11);
    }

    public PlayerControlsItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PlayerControlsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: coverImage takes slot 10 and nextImage slot 11,
        // while slot 0, the root, doubles as controlsLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (ProgressBar) bindings[5]
            , (ProgressBar) bindings[6]
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[8]
            );
        // Because the root is controlsLayout here, this resets the root's tag before setRootTag
        // attaches the binding.
        this.controlsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll sets 0x1L.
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
        // With nothing to write, clearing the bit lets hasPendingBindings return false until the
        // next invalidateAll.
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
        // Accepts any id and keeps nothing.
        return true;
    }
}
