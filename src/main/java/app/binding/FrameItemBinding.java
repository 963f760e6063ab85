/*
 * Binds a frame item layout whose root is a ConstraintLayout. mapBindings fills a seven-slot
 * array, with slot 0 as the root and slots 1 to 6 as the ids in sViewsWithIds. The private
 * constructor passes all seven to FrameBaseBinding, so the root becomes contentLayout. With no
 * variables or observed fields, rebinding only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class FrameItemBinding extends FrameBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.image, 1);
        sViewsWithIds.put(LayoutIds.titleText, 2);
        sViewsWithIds.put(LayoutIds.detailText, 3);
        sViewsWithIds.put(LayoutIds.subtitleText, 4);
        sViewsWithIds.put(LayoutIds.progress, 5);
        sViewsWithIds.put(LayoutIds.container, 6);
    }

    public FrameItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FrameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument order is the base constructor's: the container FrameLayout comes first from
        // slot 6, and slot 0, the root, fills the ConstraintLayout parameter, so contentLayout and
        // the root view are the same object.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (ProgressBar) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                );


        // initialize components

        contentLayout.setTag(null);

        // The root's tag was just cleared through contentLayout, and this tags the root with this
        // binding so the binding can be found again from the view.
        setRootTag(root);

        invalidateAll();
    }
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

    /**
     * The field count passed up is 0, so no observables are registered and no change is ever
     * handled.
     */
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
