/*
 * Binds a header layout whose root, title, subtitle and icon are mapped into four slots, passing
 * the three child views to ImageTextBinding. It has no variables or expressions. The dirty flags
 * therefore only record whether a pass is pending, and executeBindings just clears them.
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

public class HeaderInfoBinding extends ImageTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root, found by tag, and the ids below fill slots 1 to 3, giving the 4 slots
     * that mapBindings allocates.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(LayoutIds.header_info_title, 1);
        viewIdMap.put(LayoutIds.header_info_subtitle, 2);
        viewIdMap.put(LayoutIds.header_info_icon, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll(), so the binding reports
     * pending work until the first executeBindings().
     */
    private long dirtyFlags = -1L;

    public HeaderInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int state) {
        // No observable fields are registered; the base receives a local field count of 0.
        return false;
    }

    private HeaderInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindObjects) {
        // Passed in icon, title, subtitle order (slots 3, 1, 2), not in slot order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindObjects[3]
                , (AppCompatTextView) bindObjects[1]
                , (AppCompatTextView) bindObjects[2]
        );
        this.rootLayout = (ConstraintLayout) bindObjects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
