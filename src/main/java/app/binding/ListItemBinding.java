/*
 * Concrete binding for the list_item layout. It maps the root and eleven views found by id into 12
 * slots and hands them to BaseListItemBinding. With no variables or expressions, executeBindings
 * only clears the dirty flags, so the class mainly reports whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class ListItemBinding extends BaseListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The ids fill slots 1 to 11, and slot 0 is the root ConstraintLayout, which becomes
        // contentLayout. For example, list_item_progress maps to slot 5, which is passed as
        // progressBarLoadingRingtone.
        viewIdMap.put(LayoutIds.list_item_secondary_progress, 1);
        viewIdMap.put(LayoutIds.list_item_row, 2);
        viewIdMap.put(LayoutIds.list_item_cover, 3);
        viewIdMap.put(LayoutIds.list_item_fourth_icon, 4);
        viewIdMap.put(LayoutIds.list_item_progress, 5);
        viewIdMap.put(LayoutIds.list_item_container, 6);
        viewIdMap.put(LayoutIds.list_item_second_icon, 7);
        viewIdMap.put(LayoutIds.list_item_label, 8);
        viewIdMap.put(LayoutIds.list_item_badge, 9);
        viewIdMap.put(LayoutIds.list_item_first_icon, 10);
        viewIdMap.put(LayoutIds.list_item_third_icon, 11);
    }

    /**
     * -1 sets every bit, so the binding counts as dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    public ListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven ids above, with no included layouts.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. Any non-zero value means a pass is pending, because nothing is
            // bound selectively.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int state) {
        // Always false, since the base constructor is told there are 0 local fields.
        return false;
    }

    private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindObjects) {
        // The casts follow BaseListItemBinding's parameter order, not slot order. For example,
        // icPremium comes from slot 10 and fourthIcon from slot 4.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindObjects[10]
                , (AppCompatImageView) bindObjects[7]
                , (AppCompatImageView) bindObjects[11]
                , (AppCompatImageView) bindObjects[4]
                , (ImageView) bindObjects[3]
                , (ConstraintLayout) bindObjects[6]
                , (ProgressBar) bindObjects[5]
                , (ProgressBar) bindObjects[1]
                , (RelativeLayout) bindObjects[2]
                , (RelativeLayout) bindObjects[9]
                , (AppCompatTextView) bindObjects[8]
                , (ConstraintLayout) bindObjects[0]
        );
        // contentLayout is the root. Clearing its tag and then calling setRootTag attaches this
        // binding to the root view so it can be found from it later.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing a value, since this binding has nothing to
        // store.
        return true;
    }
}
