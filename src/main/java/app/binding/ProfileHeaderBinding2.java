/*
 * Binds a profile header layout of eight id-tagged views plus the root into a nine-slot array,
 * which the constructor casts into the superclass. Clearing the root tag, attaching the binding
 * and invalidating must happen after super has received the views. The dirty flag is set on
 * invalidation and cleared by executeBindings. There is no other binding logic.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class ProfileHeaderBinding2 extends AbstractActionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View id -> index in the array produced by mapBindings
    static {
        sViewsWithIds = new SparseIntArray();

        // mapBindings puts each view with one of these ids into the slot given here, and the
        // constructor casts that slot. Index 0 stays reserved for the root.
        sViewsWithIds.put(LayoutIds.headerIcon, 1);
        sViewsWithIds.put(LayoutIds.headerImage, 2);
        sViewsWithIds.put(LayoutIds.headerTitle, 3);
        sViewsWithIds.put(LayoutIds.headerSubtitle, 4);
        sViewsWithIds.put(LayoutIds.headerButton, 5);
        sViewsWithIds.put(LayoutIds.headerCaption, 6);
        // The last two ids come from the app's R.id class rather than LayoutIds, but they share
        // this map and fill slots 7 and 8.
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnClose, 7);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnWhatNow, 8);
    }

    /**
     * Starts nonzero and is set to 1 in the constructor through invalidateAll. It reads as pending
     * until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ProfileHeaderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The size of 9 holds the root at index 0 plus the eight ids at 1 to 8.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The arguments follow the superclass order: headerIcon (1), headerButton (5), root (0),
        // headerSubtitle (4), headerImage (2), headerTitle (3), headerCaption (6), btnClose (7), btnWhatNow (8).
        super(bindingComponent, view, 0, (AppCompatImageView) objs[1], (AppCompatButton) objs[5], (ConstraintLayout) objs[0], (AppCompatTextView) objs[4], (AppCompatImageView) objs[2], (AppCompatTextView) objs[3], (AppCompatTextView) objs[6],
                (AppCompatImageView) objs[7], (AppCompatTextView) objs[8]);
        // rootLayout is not declared here, so it is inherited and already holds objs[0] from the
        // super call. Its plain tag is cleared before setRootTag attaches this binding to view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock keeps this reset from interleaving with invalidateAll on another thread.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and keeps no value.
        return true;
    }
}
