/*
 * Binds the main screen layout, which holds an included ads layout alongside a pager, a
 * coordinator, bottom navigation and two frames. mapBindings fills a seven-slot array: slot 0 is
 * the root ConstraintLayout, slot 1 is the child binding for the include, and slots 2 to 6 are the
 * id-mapped views. The binding observes the child as local field 0. Pending checks, rebinds,
 * invalidation and the lifecycle owner all pass through to adsLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.IntegerIds;
import app.base.LayoutIds;

public class MainBinding extends MainBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Declares that the view in slot 0 contains one include tagged layout_ads, whose binding,
        // inflated from IntegerIds.layout_ads, goes to slot 1. The size of 7 matches the count
        // given to mapBindings.
        sIncludes.setIncludes(0, new String[] {"layout_ads"}, new int[] {1}, new int[] {IntegerIds.layout_ads});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LayoutIds.viewPager, 2);
        sViewsWithIds.put(LayoutIds.coordinator, 3);
        sViewsWithIds.put(LayoutIds.bottomNavigation, 4);
        sViewsWithIds.put(LayoutIds.frame1, 5);
        sViewsWithIds.put(LayoutIds.frame2, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    public MainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Field count 1 reserves local field 0 for the included binding, and setContainedBinding
        // then registers adsLayout so its changes come back through onFieldChange with that id.
        super(bindingComponent, root, 1
                , (BottomNavigationView) bindings[4]
                , (FrameLayout) bindings[6]
                , (RelativeBaseBinding2) bindings[1]
                , (FrameLayout) bindings[5]
                , (CoordinatorLayout) bindings[3]
                , (ViewPager2) bindings[2]
                );


        // initialize components
        setContainedBinding(adsLayout);

        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, leaving bit 0x1 for changes reported by adsLayout. Any nonzero
                // value counts as pending.
                mDirtyFlags = 2L;
        }
        adsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adsLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdsLayout((RelativeBaseBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and reports a change; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeAdsLayout(RelativeBaseBinding2 AdsLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, so the
        // included layout is refreshed in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(adsLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
