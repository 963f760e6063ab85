/*
 * Concrete binding for a layout whose LinearLayout root holds header, frame, footer and bottom
 * containers: mapBindings fills a five-slot array, and the private constructor passes slot 0 as
 * contentLayout and slots 3, 4, 1 and 2 as the header, frame, footer and bottom layouts. No
 * variables are bound, so invalidateAll and executeBindings only raise and clear the dirty flag.
 */
package app.binding;

import android.view.View;

public class RelativeContainerBinding extends RelativeBaseBinding2 {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.base.LayoutIds.footer_layout, 1);
        sViewsWithIds.put(app.base.LayoutIds.bottom_layout, 2);
        sViewsWithIds.put(app.base.LayoutIds.header_layout, 3);
        // content_frame lands in slot 4 and is passed to the base as frameContainer, while the
        // root becomes contentLayout.
        sViewsWithIds.put(app.base.LayoutIds.content_frame, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }




    public RelativeContainerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RelativeContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout's root is not a LinearLayout, the cast of slot 0 throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The root's tag is cleared through contentLayout, the base field that holds slot 0.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }
}
