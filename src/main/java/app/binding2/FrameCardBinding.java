/*
 * Wraps the card layout. A static table maps thirteen view ids to slots 1 to 13, and the public
 * constructor has the data-binding library fill a fourteen-slot array. The private constructor
 * hands those thirteen views to the ResultItemBinding parent in slot order and keeps the root
 * ConstraintLayout itself. The class overrides the rebind methods with its own dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import res.Id;

/**
 * Binds the activity_iap_info layout. It has no variables, so executeBindings only clears the flag.
 */
public class FrameCardBinding extends ResultItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts below: slot 1 becomes the parent's first view argument
        // and slot 13 its last, so renumbering one entry shifts which field gets which view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.date_text, 1);
        sViewsWithIds.put(Id.icon_end, 2);
        sViewsWithIds.put(Id.icon_start, 3);
        sViewsWithIds.put(Id.detail_layout, 4);
        sViewsWithIds.put(Id.badge_text, 5);
        sViewsWithIds.put(Id.subtitle_text, 6);
        sViewsWithIds.put(Id.footer_text, 7);
        sViewsWithIds.put(Id.title_text, 8);
        sViewsWithIds.put(Id.price_text, 9);
        sViewsWithIds.put(Id.status_text, 10);
        sViewsWithIds.put(Id.range_text, 11);
        sViewsWithIds.put(Id.unit_text, 12);
        sViewsWithIds.put(Id.value_text, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public FrameCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FrameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout; a mismatch throws
        // ClassCastException here, before any field is set.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]);
        // The root is kept in this class, not in the parent, which receives only slots 1 to 13.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set dirtyFlags to -1, and this call replaces it
        // with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
