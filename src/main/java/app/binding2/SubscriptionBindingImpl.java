/*
 * Binds the subscription screen, which nests six included layouts. The static tables tell
 * mapBindings where each include and each view with an id sits in a seventeen-slot array. The
 * constructor casts those slots into the parent's fields and registers each included binding as
 * contained. Pending state lives in dirtyFlags under the object's lock: onFieldChange sets one bit
 * per included binding on a whole change, invalidateAll resets the flags to 0x80, and
 * executeBindings clears them before running each child's pending bindings. The lifecycle owner,
 * invalidation and pending checks all go to the six children.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Attr;
import res.Id;
import res.Layout;

public class SubscriptionBindingImpl extends SubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Of the seventeen slots, 0 is the root and 1 is rootLayout. Slots 2 to 7 are the six
        // includes held inside slot 1, in the order listed, and slots 8 to 16 are the views from
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1
                , new String[] {"layout_main_iap", "layout_ab_iap_test", "layout_iap_content_vip", "layout_try_free_iap", "layout_home_free_trial", "layout_notify_sale_off"}
                , new int[] {2, 3, 4, 5, 6, 7}
                , new int[] {Layout.layout_main_iap, Layout.layout_ab_iap_test, Layout.layout_iap_content_vip, Layout.layout_try_free_iap, Layout.layout_home_free_trial, Layout.layout_notify_sale_off});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.icon_end, 8);
        sViewsWithIds.put(Id.guideline, 9);
        sViewsWithIds.put(Id.action_text, 10);
        sViewsWithIds.put(Id.content_layout, 11);
        sViewsWithIds.put(Id.title_text, 12);
        sViewsWithIds.put(Id.switch_compat, 13);
        sViewsWithIds.put(Id.price_text, 14);
        sViewsWithIds.put(Id.description_text, 15);
        sViewsWithIds.put(Id.icon_start, 16);
    }
    // views

    @NonNull
    private final ConstraintLayout rootLayoutRef;
    /**
     * Starts at -1, so all bits read as dirty until the constructor's invalidateAll sets 0x80.
     */
    private long dirtyFlags = -1L;

    public SubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields, ids 0 to 5, are the ones onFieldChange dispatches on. For example,
        // bindings[13], the view with Id.switch_compat, becomes switchCompat, and bindings[1]
        // becomes rootLayout.
        super(bindingComponent, root, 6
                , (AppCompatTextView) bindings[10]
                , (Guideline) bindings[9]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[16]
                , (HomeScreenBinding) bindings[3]
                , (ListItemBinding) bindings[4]
                , (DetailPanelBinding) bindings[6]
                , (ProfileHeaderBinding) bindings[2]
                , (SettingsRowBinding) bindings[7]
                , (ConstraintLayout) bindings[11]
                , (IapContentBinding) bindings[5]
                , (SwitchCompat) bindings[13]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[15]
                , (ConstraintLayout) bindings[1]
        );
        // Registers each included binding with the ViewDataBinding base as contained in this one;
        // the six calls cover every include slot from 2 to 7.
        setContainedBinding(this.includeMainIap);
        setContainedBinding(this.includeAbIap);
        setContainedBinding(this.includeContentIap);
        setContainedBinding(this.includeTryFreeIap);
        setContainedBinding(this.includeHomeTrialIap);
        setContainedBinding(this.includeNotifySale);
        this.rootLayoutRef = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the two layouts.
        this.rootLayoutRef.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, under the lock. The six children are then asked outside
            // it, and the first one with pending work ends the scan.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTryFreeIap.hasPendingBindings()) {
            return true;
        }
        if (includeMainIap.hasPendingBindings()) {
            return true;
        }
        if (includeAbIap.hasPendingBindings()) {
            return true;
        }
        if (includeNotifySale.hasPendingBindings()) {
            return true;
        }
        if (includeContentIap.hasPendingBindings()) {
            return true;
        }
        if (includeHomeTrialIap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bits 0x1 to 0x20 set by onFieldChange are replaced. Each
            // child is then invalidated before requestRebind schedules a pass.
            dirtyFlags = 0x80L;
        }
        includeTryFreeIap.invalidateAll();
        includeMainIap.invalidateAll();
        includeAbIap.invalidateAll();
        includeNotifySale.invalidateAll();
        includeContentIap.invalidateAll();
        includeHomeTrialIap.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id n, from 0 to 5, leads to a handler that sets bit 1 << n. An id
        // outside that range returns false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMainIap((HomeScreenBinding) object, fieldId);
            case 1 :
                return onChangeIncludeAbIap((SettingsRowBinding) object, fieldId);
            case 2 :
                return onChangeIncludeIapContent((IapContentBinding) object, fieldId);
            case 3 :
                return onChangeIncludeHomeTrialIap((ListItemBinding) object, fieldId);
            case 4 :
                return onChangeIncludeContentIap((ProfileHeaderBinding) object, fieldId);
            case 5 :
                return onChangeIncludeTryFreeIap((DetailPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMainIap(HomeScreenBinding IncludeMainIap, int fieldId) {
        // Only Attr._all, a change of the whole included binding, sets the bit and returns true;
        // any other field id returns false.
        if (fieldId == Attr._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeAbIap(SettingsRowBinding IncludeAbIap, int fieldId) {
        if (fieldId == Attr._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeIapContent(IapContentBinding IncludeIapContent, int fieldId) {
        if (fieldId == Attr._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeTrialIap(ListItemBinding IncludeHomeTrialIap, int fieldId) {
        // Example: with dirtyFlags at 0x80 after invalidateAll, a whole change on local field 3
        // makes it 0x88.
        if (fieldId == Attr._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeContentIap(ProfileHeaderBinding IncludeContentIap, int fieldId) {
        if (fieldId == Attr._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTryFreeIap(DetailPanelBinding IncludeTryFreeIap, int fieldId) {
        if (fieldId == Attr._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // All six children get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeTryFreeIap.setLifecycleOwner(lifecycleOwner);
        includeMainIap.setLifecycleOwner(lifecycleOwner);
        includeAbIap.setLifecycleOwner(lifecycleOwner);
        includeNotifySale.setLifecycleOwner(lifecycleOwner);
        includeContentIap.setLifecycleOwner(lifecycleOwner);
        includeHomeTrialIap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSwitchValue(@Nullable Boolean SwitchValue) {
        this.switchValue = SwitchValue;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a bit set during their execution
            // stays for the next pass. This class binds nothing of its own; it runs the six
            // children in the order hasPendingBindings checks them.
            dirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(includeTryFreeIap);
        ViewDataBinding.executeBindingsOn(includeMainIap);
        ViewDataBinding.executeBindingsOn(includeAbIap);
        ViewDataBinding.executeBindingsOn(includeNotifySale);
        ViewDataBinding.executeBindingsOn(includeContentIap);
        ViewDataBinding.executeBindingsOn(includeHomeTrialIap);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
