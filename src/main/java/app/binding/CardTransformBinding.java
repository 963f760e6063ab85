/*
 * Binds a card layout whose root is a TransformationLayout holding a CardView, an image and a
 * title, and hands the four views to BaseCardBinding. The public constructor has
 * ViewDataBinding.mapBindings fill a four-slot array, with the root in slot 0 and slots 1 to 3
 * taken from the ids in sViewsWithIds. No variables are bound, so the dirty flag only records
 * whether the pass requested by invalidateAll has run, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.skydoves.transformationlayout.TransformationLayout;

import app.base.LayoutIds;

public class CardTransformBinding extends BaseCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the array slot it fills; slot 0 is kept for the root, which is why
        // mapBindings is told there are 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.card, 1);
        sViewsWithIds.put(LayoutIds.cardImage, 2);
        sViewsWithIds.put(LayoutIds.cardTitle, 3);
    }

    public CardTransformBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardTransformBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 0, 3 and 2 are passed in that order because the arguments are card, root, title
        // and image; the root in slot 0 becomes transformLayout.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (TransformationLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            );
        // Resets the root's tag, and setRootTag then ties this binding to the root view.
        this.transformLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports work until invalidateAll narrows
     * the flags to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        // Flag writes share this monitor with executeBindings, which clears the flags under the
        // same lock.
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
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // batch finished
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Reports every id as handled and stores nothing.
        return true;
    }
}
