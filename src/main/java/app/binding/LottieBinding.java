/*
 * Concrete binding for the animation layout: mapBindings collects the ConstraintLayout root and
 * three id-tagged views into a four-slot array, and the private constructor passes slots 3, 2 and
 * 1 to LottieBaseBinding as the animation, caption and divider views and keeps slot 0 as the root.
 * The dirty flag tracks only whether a rebind is still pending.
 */
package app.binding;

import android.view.View;

/**
 * Binds the animation layout. It has no bound variables, so onFieldChange returns false for every change.
 */
public class LottieBinding extends LottieBaseBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.base.LayoutIds.divider_view, 1);
        sViewsWithIds.put(app.base.LayoutIds.caption_text, 2);
        sViewsWithIds.put(app.base.LayoutIds.animation_view, 3);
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
                // Any nonzero value reads as pending in hasPendingBindings, so 1 is enough;
                // requestRebind asks the library for a later pass that ends with executeBindings
                // clearing it to 0.
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }




    public LottieBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LottieBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout; it has no entry in sViewsWithIds and is kept here
        // rather than in the base.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
