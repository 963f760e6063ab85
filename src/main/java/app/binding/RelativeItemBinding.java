/*
 * Binds a relative-layout item. mapBindings fills a six-slot array: slot 0 is the root
 * RelativeLayout, and slots 1 to 5 are an inner ConstraintLayout, three text views and an icon.
 * The private constructor passes slots 1 to 5 to RelativeBaseBinding and keeps the root in
 * mRootView. With no variables or observed fields, its binding work is limited to marking itself
 * dirty and clearing that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class RelativeItemBinding extends RelativeBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.innerLayout, 1);
        sViewsWithIds.put(LayoutIds.infoText1, 2);
        sViewsWithIds.put(LayoutIds.infoText2, 3);
        sViewsWithIds.put(LayoutIds.infoText3, 4);
        sViewsWithIds.put(LayoutIds.icon, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public RelativeItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RelativeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow RelativeBaseBinding's order: the icon from slot 5 comes first, then
        // infoText3 from slot 4, the inner layout from slot 1, and infoText1 and infoText2 from
        // slots 2 and 3.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );


        // initialize components

        mRootView = (RelativeLayout) bindings[0];
        mRootView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    /**
     * Set to all ones by the initializer, then replaced by 1L when the constructor calls
     * invalidateAll.
     */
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }
}
