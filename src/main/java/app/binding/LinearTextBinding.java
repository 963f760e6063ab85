/*
 * Concrete binding for a LinearLayout root holding eight text labels: a static table maps each
 * label id to a slot, mapBindings fills a nine-slot array from the view tree, and the private
 * constructor hands slots 1 to 8 to TextBaseBinding2 and keeps slot 0 as the root. The layout
 * binds no variables, so the rebind cycle only moves dirtyFlags: the constructor's invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings clears it to 0.
 */
package app.binding;

import android.view.View;

public class LinearTextBinding extends TextBaseBinding2 {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Slot numbers 1 to 8 must stay unique and below the array size of 9 passed to
        // mapBindings; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.base.LayoutIds.seventh_label, 1);
        sViewsWithIds.put(app.base.LayoutIds.eighth_label, 2);
        sViewsWithIds.put(app.base.LayoutIds.fifth_label, 3);
        sViewsWithIds.put(app.base.LayoutIds.third_label, 4);
        sViewsWithIds.put(app.base.LayoutIds.sixth_label, 5);
        sViewsWithIds.put(app.base.LayoutIds.fourth_label, 6);
        sViewsWithIds.put(app.base.LayoutIds.second_label, 7);
        sViewsWithIds.put(app.base.LayoutIds.first_label, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; with no variables there is nothing to write to the
        // views.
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




    public LinearTextBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LinearTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by label: first_label sits in slot 8 and is passed first, so it becomes
        // firstLabel, and seventh_label in slot 1 becomes seventhLabel.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
