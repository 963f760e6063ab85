/*
 * Binds the detail layout, which has twenty-one named views and no variables. The constructor maps
 * the tree into a twenty-two-slot array and passes every slot, root included, to
 * AbstractDetailBinding. It then clears the root's tag through the panelLayout field that received
 * it. invalidateAll schedules a rebind whose only work is to reset the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LayoutIds;

public class DetailBinding3 extends AbstractDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one ids take indices 1 to 21. Several ids (headerView, subtitleText, valueText,
        // labelText, actionView) also appear in other bindings, but each binding maps them for its
        // own layout only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.detailLabelFive, 1);
        sViewsWithIds.put(LayoutIds.headerView, 2);
        sViewsWithIds.put(LayoutIds.detailScrollView, 3);
        sViewsWithIds.put(LayoutIds.detailLabelThree, 4);
        sViewsWithIds.put(LayoutIds.detailBodyLayout, 5);
        sViewsWithIds.put(LayoutIds.detailIconTop, 6);
        sViewsWithIds.put(LayoutIds.detailCardLayout, 7);
        sViewsWithIds.put(LayoutIds.subtitleText, 8);
        sViewsWithIds.put(LayoutIds.detailFooterLayout, 9);
        sViewsWithIds.put(LayoutIds.detailLabelTwo, 10);
        sViewsWithIds.put(LayoutIds.detailIconBottom, 11);
        sViewsWithIds.put(LayoutIds.detailListLayout, 12);
        sViewsWithIds.put(LayoutIds.detailContentLayout, 13);
        sViewsWithIds.put(LayoutIds.valueText, 14);
        sViewsWithIds.put(LayoutIds.labelText, 15);
        sViewsWithIds.put(LayoutIds.actionView, 16);
        sViewsWithIds.put(LayoutIds.detailProgressBar, 17);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnYes, 18);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnNo, 19);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.layoutNotifyDeleteData, 20);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.layoutGoToPolicy, 21);
    }

    /**
     * No separate root field is kept here; the root lives in panelLayout.
     */
    private long dirtyFlags;
    public DetailBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 22: root index 0 plus indices 1 to 21.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Names differ from ids in several places: submitButton takes actionView at 16, iconLeft
        // takes headerView at 2, titleText takes subtitleText at 8, labelOne takes labelText at 15
        // and labelFour takes valueText at 14. A ClassCastException here means a layout view no
        // longer has the type it is cast to.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[16]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[13]
            , (AppCompatTextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[11]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (ProgressBar) bindings[17]
            , (ScrollView) bindings[3]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19]
            , (LinearLayout) bindings[20], (LinearLayout) bindings[21]
            );
        this.dirtyFlags = -1L;
        // panelLayout holds slot 0, the root, so this clears the root's tag before setRootTag
        // stores this binding on it.
        this.panelLayout.setTag(null);
        setRootTag(root);
        // The -1 set above is replaced by 1 here, so hasPendingBindings reports true until the
        // rebind runs.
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
            // Any nonzero flag counts as pending, and only executeBindings brings it back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id because no observable is registered for this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset takes the same lock as invalidateAll, so the two never interleave their
            // writes to the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing, so setting a variable has no
        // visible effect.
        return true;
    }
}
