/*
 * Concrete binding for the settings layout: a static table gives fourteen view ids slots 1 to 14,
 * mapBindings fills a fifteen-slot array from the view tree with the ConstraintLayout root at slot
 * 0, and the private constructor casts the slots and passes them to SettingsBaseBinding in its
 * parameter order. The only state is the dirty flag, raised by invalidateAll and cleared by
 * executeBindings.
 */
package app.binding;

import android.view.View;

/**
 * Binds the settings layout. It has no bound variables, so onFieldChange returns false for every change.
 */
public class SettingsBinding extends SettingsBaseBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // settings_bottom_layout in slot 1 becomes bottomLayout and info_text in slot 3 becomes
        // labelText, so the id names and field names differ for these views.
        sViewsWithIds.put(app.base.LayoutIds.settings_bottom_layout, 1);
        sViewsWithIds.put(app.base.LayoutIds.avatar_image, 2);
        sViewsWithIds.put(app.base.LayoutIds.info_text, 3);
        sViewsWithIds.put(app.base.LayoutIds.row_two, 4);
        sViewsWithIds.put(app.base.LayoutIds.row_one, 5);
        sViewsWithIds.put(app.base.LayoutIds.value_text, 6);
        sViewsWithIds.put(app.base.LayoutIds.row_four, 7);
        sViewsWithIds.put(app.base.LayoutIds.settings_divider, 8);
        sViewsWithIds.put(app.base.LayoutIds.card_layout, 9);
        sViewsWithIds.put(app.base.LayoutIds.settings_icon, 10);
        sViewsWithIds.put(app.base.LayoutIds.toggle_switch, 11);
        sViewsWithIds.put(app.base.LayoutIds.row_three, 12);
        sViewsWithIds.put(app.base.LayoutIds.row_five, 13);
        sViewsWithIds.put(app.base.LayoutIds.row_six, 14);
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
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under.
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




    public SettingsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 15 counts the root plus the fourteen ids; moving an id's slot past 14 needs this size
        // raised too.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows are not numbered by slot: row_one is slot 5 and row_two slot 4, and rows three to
        // six come from slots 12, 7, 13 and 14.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root ConstraintLayout is kept here because the base holds no root field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for every id and stores nothing; there is no variable field to write.
        return true;
    }
}
