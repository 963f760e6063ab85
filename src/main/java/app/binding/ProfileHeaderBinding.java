/*
 * Binds a profile header layout with eighteen named views and no variables. The constructor maps
 * the tree into a nineteen-slot array, passes slots 1 to 18 to ItemBaseBinding's constructor and
 * keeps slot 0 as rootLayout3. It then clears that view's tag, records the binding on the root and
 * marks it dirty. Rebinding only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.base.LayoutIds;

public class ProfileHeaderBinding extends ItemBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The seven numbered text ids sit in slots 3, 4, 7, 8, 9, 10 and 11, not in their numbered
        // order; the constructor puts them back in order by position.
        sViewsWithIds.put(LayoutIds.profileLayout, 1);
        sViewsWithIds.put(LayoutIds.profileView, 2);
        sViewsWithIds.put(LayoutIds.profileTextTwo, 3);
        sViewsWithIds.put(LayoutIds.profileTextThree, 4);
        sViewsWithIds.put(LayoutIds.profileGroup, 5);
        sViewsWithIds.put(LayoutIds.profileDetailsLayout, 6);
        sViewsWithIds.put(LayoutIds.profileTextOne, 7);
        sViewsWithIds.put(LayoutIds.profileTextFive, 8);
        sViewsWithIds.put(LayoutIds.profileTextSeven, 9);
        sViewsWithIds.put(LayoutIds.profileTextFour, 10);
        sViewsWithIds.put(LayoutIds.profileTextSix, 11);
        sViewsWithIds.put(LayoutIds.actionView, 12);
        sViewsWithIds.put(LayoutIds.profileImage, 13);
        // The last five ids come from the app's resource class rather than LayoutIds and take
        // slots 14 to 18.
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvSetAlarm, 14);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvSetContact, 15);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvSetNotify, 16);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvSetCall, 17);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnClose, 18);
    }

    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout3;

    public ProfileHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count, 19, must be one more than the highest index, 18, or the last view has no
        // slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // actionView at 12 is passed first. The seven texts are passed in id order One to Seven
        // from slots 7, 3, 4, 10, 8, 11 and 9, and profileView at 2 is cast only to View. A type
        // change in the layout shows up here as a ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (Group) bindings[5]
            , (AppCompatImageView) bindings[13]
            , (ConstraintLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (View) bindings[2]
            , (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17]
            , (AppCompatImageView) bindings[18]
            );
        this.dirtyFlags = -1L;
        // Slot 0 is kept here rather than passed to the superclass.
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 replaces the -1 from the constructor; requestRebind then schedules
                // executeBindings.
                dirtyFlags = 1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, returning true.
        return true;
    }
}
