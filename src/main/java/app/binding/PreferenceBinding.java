/*
 * Binds the preference layout. mapBindings fills a seventeen-slot array, with the root
 * LinearLayout in slot 0 and sixteen id-mapped views in slots 1 to 16. The private constructor
 * reorders those slots into PreferenceBaseBinding's parameter order, and the root becomes the
 * container field. There are no variables or observables, so invalidateAll and executeBindings
 * only set and clear mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.base.LayoutIds;

public class PreferenceBinding extends PreferenceBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow neither layout nor field order: for example, title is slot 16 and
        // row1 is slot 10. The constructor casts the same indices, so adding a view means picking
        // an unused slot and raising the count of 17 passed to mapBindings.
        sViewsWithIds.put(LayoutIds.icon, 1);
        sViewsWithIds.put(LayoutIds.footer, 2);
        sViewsWithIds.put(LayoutIds.row2, 3);
        sViewsWithIds.put(LayoutIds.option2, 4);
        sViewsWithIds.put(LayoutIds.secondaryText, 5);
        sViewsWithIds.put(LayoutIds.row4, 6);
        sViewsWithIds.put(LayoutIds.option4, 7);
        sViewsWithIds.put(LayoutIds.row3, 8);
        sViewsWithIds.put(LayoutIds.option3, 9);
        sViewsWithIds.put(LayoutIds.row1, 10);
        sViewsWithIds.put(LayoutIds.option1, 11);
        sViewsWithIds.put(LayoutIds.row5, 12);
        sViewsWithIds.put(LayoutIds.option5, 13);
        sViewsWithIds.put(LayoutIds.primaryText, 14);
        sViewsWithIds.put(LayoutIds.hint, 15);
        sViewsWithIds.put(LayoutIds.title, 16);
    }

    public PreferenceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PreferenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // For the first arguments, slot 16 (title) fills the title parameter and slot 1 (icon)
        // fills the icon. Slots 10, 3, 8, 6 and 12 then give row1 to row5 in order.
        super(bindingComponent, root, 0
                , (TextView) bindings[16]
                , (AppCompatImageView) bindings[1]
                , (LinearLayoutCompat) bindings[10]
                , (LinearLayoutCompat) bindings[3]
                , (LinearLayoutCompat) bindings[8]
                , (LinearLayoutCompat) bindings[6]
                , (LinearLayoutCompat) bindings[12]
                , (TextView) bindings[15]
                , (AppCompatCheckBox) bindings[11]
                , (AppCompatCheckBox) bindings[4]
                , (AppCompatCheckBox) bindings[9]
                , (AppCompatCheckBox) bindings[7]
                , (AppCompatCheckBox) bindings[13]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[5]
                );


        // initialize components

        container.setTag(null);

        // The container, which is slot 0 and the root view, has just had its tag cleared, and this
        // tags the root with this binding.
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
        // Reports every variable id as handled and stores nothing, since this binding holds no
        // variables.
        return true;
    }
}
