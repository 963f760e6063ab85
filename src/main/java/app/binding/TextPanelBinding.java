/*
 * Concrete binding for the text panel layout. It maps a ConstraintLayout root and four views into
 * 5 slots and passes the views to BaseTextPanelBinding. There are no variables, so executeBindings
 * only clears the dirty flags, and the class mostly reports whether a rebind is pending.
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

public class TextPanelBinding extends BaseTextPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots follow these put calls, not the panel's field order: subtitle 1, action 2, title
        // 3, image 4, with the root in slot 0.
        viewIdMap.put(LayoutIds.text_panel_subtitle, 1);
        viewIdMap.put(LayoutIds.text_panel_action, 2);
        viewIdMap.put(LayoutIds.text_panel_title, 3);
        viewIdMap.put(LayoutIds.text_panel_image, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll(), so work stays pending
     * until the first executeBindings().
     */
    private long dirtyFlags = -1L;

    public TextPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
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
        // Always false, as the base is given 0 local fields to observe.
        return false;
    }

    private TextPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindObjects) {
        // Reordered to the base constructor's image, title, subtitle, action order, which is slots
        // 4, 3, 1, 2.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindObjects[4]
                , (AppCompatTextView) bindObjects[3]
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
