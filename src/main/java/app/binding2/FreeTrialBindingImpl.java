/*
 * Binds the free-trial layout. The static tables tell mapBindings where each view and the included
 * layout sit in an eight-slot array, and the constructor casts those slots into the parent's
 * fields. After that, pending work is tracked in dirtyFlags under the object's lock. The binding
 * marks itself dirty when the included binding reports a whole change. On executeBindings it
 * clears the flags and runs the included binding's pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Attr;
import res.Id;
import res.Layout;

public class FreeTrialBindingImpl extends FreeTrialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (rootLayout) holds the included layout, whose binding lands in slot 2. Of the
        // eight slots, 0 is the root, 1 and 2 are as above, and 3 to 7 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[] {"layout_home_free_trial"}
                , new int[] {2}
                , new int[] {Layout.layout_home_free_trial});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.icon_end, 3);
        sViewsWithIds.put(Id.action_text, 4);
        sViewsWithIds.put(Id.price_text, 5);
        sViewsWithIds.put(Id.description_text, 6);
        sViewsWithIds.put(Id.icon_start, 7);
    }
    // views

    @NonNull
    private final ConstraintLayout rootLayoutRef;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x4.
     */
    private long dirtyFlags = -1L;

    public FreeTrialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FreeTrialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included binding, which onFieldChange sees as
        // local field 0. For example, bindings[6], the view with Id.description_text, becomes
        // descriptionText.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[7]
                , (DetailPanelBinding) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[1]
        );
        // Registers includeHomeFreeTrial with the ViewDataBinding base as a binding contained in
        // this one.
        setContainedBinding(this.includeHomeFreeTrial);
        this.rootLayoutRef = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to find these two layouts.
        this.rootLayoutRef.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending when any own bit is set or when the included binding reports its own
            // pending work; the child check runs outside the lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeHomeFreeTrial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so an earlier 0x1 is dropped; any nonzero value still
            // counts as pending in hasPendingBindings.
            dirtyFlags = 0x4L;
        }
        includeHomeFreeTrial.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHomeFreeTrial((DetailPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only Attr._all, a change of the whole included binding, sets bit 0x1 and returns true. Any
     * other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeIncludeHomeFreeTrial(DetailPanelBinding IncludeHomeFreeTrial, int fieldId) {
        if (fieldId == Attr._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHomeFreeTrial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSwitchValue(@Nullable Boolean SwitchValue) {
        this.showAd = SwitchValue;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a bit set by another thread during
            // the run survives for the next pass.
            dirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(includeHomeFreeTrial);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
