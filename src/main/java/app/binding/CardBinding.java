/*
 * Binds a card layout with nine named views and no variables. The constructor maps the inflated
 * tree into a ten-slot array using the id table, passes nine slots to AbstractCardBinding in its
 * parameter order, keeps slot 0 as the root layout and marks the binding dirty. executeBindings
 * then only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.base.LayoutIds;

public class CardBinding extends AbstractCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.cardGuideline, 1);
        sViewsWithIds.put(LayoutIds.cardIcon, 2);
        sViewsWithIds.put(LayoutIds.valueText, 3);
        sViewsWithIds.put(LayoutIds.cardActionText, 4);
        sViewsWithIds.put(LayoutIds.cardContentLayout, 5);
        sViewsWithIds.put(LayoutIds.subtitleText, 6);
        sViewsWithIds.put(LayoutIds.headerView, 7);
        // The two button ids come from the app's resource class instead of LayoutIds; their slots,
        // 8 and 9, must stay below the count of 10 given to mapBindings.
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnYes, 8);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnNo, 9);
    }

    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above, whose highest index is 9.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText takes headerView at slot 7 and subtitleText takes slot 6. If the layout lacks
        // one of these ids, that slot stays null and the matching field holds null despite its
        // annotation.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (Guideline) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]
            );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and asks ViewDataBinding for a rebind, so a later pass
        // runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since only that method resets the
            // flag to 0.
            if (dirtyFlags != 0) {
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
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
