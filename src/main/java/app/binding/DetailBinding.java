/*
 * Maps the inflated detail layout into 28 slots, hands them to BaseDetailBinding, and keeps the
 * description text and play button in step with the model through a bitmask of dirty flags.
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings later takes a
 * snapshot of the bits, rebinds only the affected views and always runs the included ads layout's
 * own bindings. Play-button clicks pass through a ClickHandler back to onClick, which forwards
 * them to the stored click handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.funny.collections.ui.detail.DetailViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.IntegerIds;
import app.base.LayoutIds;
import app.callback.ClickHandler;
import app.ringtone.RingtoneRowViewModel;

public class DetailBinding extends BaseDetailBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The include table has 28 entries to match the 28 slots that mapBindings fills. The
        // layout_ads include sits inside slot 3 (contentFrame), and its binding is stored in slot
        // 4 (adsLayout).
        includes = new ViewDataBinding.IncludedLayouts(28);
        includes.setIncludes(3, new String[]{"layout_ads"}, new int[]{4}, new int[]{IntegerIds.layout_ads});
        // Views found by id land in slots 5 to 27. Slots 0 to 3 are found by tag, and slot 4 comes
        // from the include. For example, detail_menu_icon maps to slot 27, which the constructor
        // casts to menuIcon.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(LayoutIds.detail_guideline, 5);
        viewIdMap.put(LayoutIds.detail_share_icon, 6);
        viewIdMap.put(LayoutIds.detail_cover_image, 7);
        viewIdMap.put(LayoutIds.detail_download_icon, 8);
        viewIdMap.put(LayoutIds.detail_rating_layout, 9);
        viewIdMap.put(LayoutIds.detail_progress_layout, 10);
        viewIdMap.put(LayoutIds.detail_loading_animation, 11);
        viewIdMap.put(LayoutIds.detail_more_icon, 12);
        viewIdMap.put(LayoutIds.detail_artist_text, 13);
        viewIdMap.put(LayoutIds.detail_footer_layout, 14);
        viewIdMap.put(LayoutIds.detail_header_text, 15);
        viewIdMap.put(LayoutIds.detail_like_icon, 16);
        viewIdMap.put(LayoutIds.detail_view_pager, 17);
        viewIdMap.put(LayoutIds.detail_action_layout, 18);
        viewIdMap.put(LayoutIds.detail_progress_bar, 19);
        viewIdMap.put(LayoutIds.detail_views_text, 20);
        viewIdMap.put(LayoutIds.detail_duration_text, 21);
        viewIdMap.put(LayoutIds.detail_container, 22);
        viewIdMap.put(LayoutIds.detail_genre_text, 23);
        viewIdMap.put(LayoutIds.detail_close_icon, 24);
        viewIdMap.put(LayoutIds.detail_controls_layout, 25);
        viewIdMap.put(LayoutIds.detail_likes_text, 26);
        viewIdMap.put(LayoutIds.detail_menu_icon, 27);
    }

    /**
     * Created once in the constructor with this binding as callback and id 1. It is attached to
     * playButton only when a full rebind (bit 8) runs.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Guarded by synchronized(this). The initial -1 lasts only until the constructor ends.
     */
    private long dirtyFlags = -1L;

    public DetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, viewIdMap));
    }

    // Dirty bits: 1 = included ads layout, 4 = view model, 8 = full rebind.
    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and schedules another pass, instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String description = null;
        String folderText;
        DetailViewModel viewModel = this.viewModel;
        // Masks bits 4 and 8, so either a model change or a full rebind refreshes the description.
        // Example: after only setViewModel, flags is 4 and 4 & 12 = 4. After only an ads change,
        // flags is 1 and 1 & 12 = 0, so the text is left alone.
        long viewModelFlags = flags & 12;
        int noFlags = 0;

        if (viewModelFlags == (long) noFlags) {
            folderText = null;
        } else {
            if (viewModel != null) {
                description = viewModel.getFolder();
            }
            folderText = description;
        }
        // Only a full rebind reinstalls the listener; a model change (bit 4) leaves the existing
        // one in place.
        if ((flags & 8) != noFlags) {
            this.playButton.setOnClickListener(this.clickListener);
        }
        if (viewModelFlags != noFlags) {
            TextViewBindingAdapter.setText(this.descriptionText, folderText);
        }
        // Runs on every pass whatever bits were set, which is how an ads-only change (bit 1)
        // reaches the included layout.
        ViewDataBinding.executeBindingsOn(this.adsLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.adsLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. Bit 8 alone still rebinds the
            // listener and description, and the ads layout runs on every pass anyway.
            this.dirtyFlags = 8;
        }
        this.adsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int state) {
        // Id 0 is the only local field, matching the count of 1 this binding passes to its base
        // constructor.
        switch (id) {
            case 0:
                return onAdsLayoutChange((RelativeBaseBinding2) obj, state);
        }
        return false;
    }

    private boolean onAdsLayoutChange(RelativeBaseBinding2 object, int state) {
        // Only state 0 sets bit 1 and returns true; any other state is reported as unhandled.
        if (state != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.adsLayout.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next executeBindings() read getFolder() again without reinstalling
            // the click listener.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId and the view are ignored. Each click routed here goes to
        // clickHandler.onConfirm() when the handler is set.
        RingtoneRowViewModel clickHandler = this.clickHandler;
        Object handler = clickHandler;
        boolean handlerNonNull = handler != null;
        if (handlerNonNull) {
            clickHandler.onConfirm();
        }
    }

    private DetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindObjects) {
        super(bindingComponent, root, 1
                , (LottieAnimationView) bindObjects[11]
                , (ConstraintLayout) bindObjects[22]
                , (AppCompatImageView) bindObjects[7]
                , (AppCompatImageView) bindObjects[2]
                , (ConstraintLayout) bindObjects[25]
                , (AppCompatTextView) bindObjects[15]
                , (FrameLayout) bindObjects[3]
                , (ConstraintLayout) bindObjects[0]
                , (Guideline) bindObjects[5]
                , (AppCompatImageView) bindObjects[6]
                , (AppCompatImageView) bindObjects[16]
                , (AppCompatImageView) bindObjects[8]
                , (AppCompatImageView) bindObjects[12]
                , (AppCompatImageView) bindObjects[24]
                , (AppCompatImageView) bindObjects[27]
                , (RelativeBaseBinding2) bindObjects[4]
                , (ConstraintLayout) bindObjects[14]
                , (ConstraintLayout) bindObjects[9]
                , (ConstraintLayout) bindObjects[10]
                , (ConstraintLayout) bindObjects[18]
                , (ProgressBar) bindObjects[19]
                , (TextView) bindObjects[21]
                , (TextView) bindObjects[20]
                , (AppCompatTextView) bindObjects[13]
                , (AppCompatTextView) bindObjects[23]
                , (AppCompatTextView) bindObjects[26]
                , (AppCompatTextView) bindObjects[1]
                , (ViewPager2) bindObjects[17]
        );
        // Views found by tag during mapping have their tags cleared, and setRootTag then attaches
        // this binding to the root view.
        this.playButton.setTag(null);
        this.contentFrame.setTag(null);
        this.infoLayout.setTag(null);
        // Registers the ads binding as contained in this one, so it rebinds as part of this
        // binding.
        setContainedBinding(this.adsLayout);
        this.descriptionText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        // Sets bit 8, so the first executeBindings() installs clickListener and binds the description.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing it. The model reaches this binding
        // only through setViewModel.
        return true;
    }
}
