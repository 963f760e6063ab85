/*
 * Concrete binding for the list panel layout: a static table assigns thirteen view ids to slots 1
 * to 13, mapBindings fills a fourteen-slot array with the ConstraintLayout root at slot 0, and the
 * private constructor hands slots to RecyclerBaseBinding in its argument order. Because no
 * variables are bound, the binding's state is the dirty flag alone, and the base's fragment field
 * is left untouched here.
 */
package app.binding;

import android.view.View;

/**
 * Binds the recycler panel layout. It has no bound variables, so onFieldChange returns false for every change.
 */
public class RecyclerPanelBinding extends RecyclerBaseBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers do not follow the base field order; the constructor's casts are what
        // pair each slot with a field.
        sViewsWithIds.put(app.base.LayoutIds.badge_icon, 1);
        sViewsWithIds.put(app.base.LayoutIds.header_icon, 2);
        sViewsWithIds.put(app.base.LayoutIds.info_text, 3);
        sViewsWithIds.put(app.base.LayoutIds.title_text, 4);
        sViewsWithIds.put(app.base.LayoutIds.toolbar_layout, 5);
        sViewsWithIds.put(app.base.LayoutIds.empty_text, 6);
        sViewsWithIds.put(app.base.LayoutIds.error_text, 7);
        sViewsWithIds.put(app.base.LayoutIds.item_list, 8);
        sViewsWithIds.put(app.base.LayoutIds.close_icon, 9);
        sViewsWithIds.put(app.base.LayoutIds.subtitle_text, 10);
        sViewsWithIds.put(app.base.LayoutIds.loading_bar, 11);
        sViewsWithIds.put(app.base.LayoutIds.action_button, 12);
        // Slot 13 is passed to the base as containerBannerAd.
        sViewsWithIds.put(app.base.LayoutIds.frame_container, 13);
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
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }




    public RecyclerPanelBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 14 is the root slot plus the thirteen mapped ids, so slot 13 is the last valid index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RecyclerPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced pairings: header_icon in slot 2 becomes headerIcon, title_text in slot 4 becomes
        // textFavorited, badge_icon in slot 1 becomes imgNoItem, close_icon in slot 9 becomes
        // btnBack, subtitle_text in slot 10 becomes textDownloaded, empty_text in slot 6 becomes
        // noRingHere and info_text in slot 3 becomes countText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any variable id and stores nothing; the fragment has to be given
        // through setFragment.
        return true;
    }
}
