/*
 * Concrete binding for a panel layout: mapBindings fills a seven-slot array from the view tree,
 * slot 0 being the ConstraintLayout root and slots 1 to 6 the ids in the static table, and the
 * private constructor casts those six slots and passes them to TextPanelBaseBinding. The dirty
 * flag is the binding's only state, starting at all ones and cleared by executeBindings.
 */
package app.binding;

import android.view.View;

/**
 * Has no bound variables. onFieldChange ignores every change, so only invalidateAll() ever marks this binding dirty.
 */
public class TextPanelBinding2 extends TextPanelBaseBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.base.LayoutIds.panel_title, 1);
        sViewsWithIds.put(app.base.LayoutIds.panel_value, 2);
        sViewsWithIds.put(app.base.LayoutIds.panel_subtitle, 3);
        sViewsWithIds.put(app.base.LayoutIds.panel_label, 4);
        sViewsWithIds.put(app.base.LayoutIds.panel_end_icon, 5);
        // Both icons are cast to image views while the other four ids are cast to text views; the
        // layout's views must have those types.
        sViewsWithIds.put(app.base.LayoutIds.panel_start_icon, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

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




    public TextPanelBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven covers the root slot and the six ids, so the largest valid slot is 6.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TextPanelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the order panel_label, panel_start_icon, panel_subtitle, panel_title,
        // panel_end_icon, panel_value, taken from slots 4, 6, 3, 1, 5 and 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
