/*
 * Binds the purchase content layout without variables or observed fields. mapBindings fills a
 * nineteen-slot array using the id table, and the constructor casts those slots into the parent's
 * view fields. Its only binding work is a style call on the subtitle view in executeBindings. That
 * call runs whenever invalidateAll has set bit 0x1, which happens in the constructor and on each
 * later invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Id;
import textgradient.GradientText;

public class IapContentBindingImpl extends IapContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 2 to 18. Slot 0 is the root and slot 1 the subtitle view, which has no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.iap_container, 2);
        sViewsWithIds.put(Id.iap_close_icon, 3);
        sViewsWithIds.put(Id.iap_price_text, 4);
        sViewsWithIds.put(Id.iap_options_row, 5);
        sViewsWithIds.put(Id.iap_title_text, 6);
        sViewsWithIds.put(Id.iap_check_icon, 7);
        sViewsWithIds.put(Id.iap_trial_layout, 8);
        sViewsWithIds.put(Id.iap_price_layout, 9);
        sViewsWithIds.put(Id.iap_icon_right, 10);
        sViewsWithIds.put(Id.iap_feature_row, 11);
        sViewsWithIds.put(Id.iap_banner_layout, 12);
        sViewsWithIds.put(Id.iap_star_icon, 13);
        sViewsWithIds.put(Id.iap_footer_row, 14);
        sViewsWithIds.put(Id.iap_badge_layout, 15);
        sViewsWithIds.put(Id.iap_icon_left, 16);
        sViewsWithIds.put(Id.iap_action_row, 17);
        sViewsWithIds.put(Id.iap_note_text, 18);
    }
    /**
     * Starts as -1, so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x1.
     */
    private long dirtyFlags = -1L;

    public IapContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private IapContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[13]
                , (LinearLayoutCompat) bindings[17]
                , (LinearLayoutCompat) bindings[11]
                , (LinearLayoutCompat) bindings[14]
                , (ConstraintLayout) bindings[2]
                , (LinearLayoutCompat) bindings[5]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (ConstraintLayout) bindings[8]
        );
        // Clears the tags that mapBindings used to find the root and the subtitle view.
        this.iapRoot.setTag(null);
        this.iapSubtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x1 is the only bit this class sets or tests.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            // The flags are copied and cleared under the lock and tested outside it. An
            // invalidateAll that arrives during the gradient call therefore leaves 0x1 set for the
            // next pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1, so the call runs once. A second
        // executeBindings with no new invalidation copies 0 and skips it.
        if ((dirtyFlagsLocal & 0x1L) != 0) {
                        GradientText.applyCyanPinkGradient(this.iapSubtitleText, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
