package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.ringtone.RingtoneRowViewModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welmevan.funny.collections.R;

/**
 * Binds the item_viewpaper_detail layout, one page of the detail pager, as the PlayerFragmentBinding
 * that the detail adapter inflates. The player view model gives the page's title (the ringtone's
 * name) and the next ringtone's name in the next bar, and takes the play button's click.
 */
public class ItemViewpaperDetailBinding extends PlayerFragmentBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, containerLayout, found by its layout tag.
        int[] ids = {R.id.playButton, R.id.nextButton, R.id.controlsBar, R.id.topBar, R.id.coverCard,
                R.id.seekBarLayout, R.id.volumeLayout, R.id.bottomLayout, R.id.loadingBar, R.id.titleText,
                R.id.artistText, R.id.timeText, R.id.playerView, R.id.contentFlipper};
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ItemViewpaperDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemViewpaperDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2], (LinearLayout) bindings[3], (RelativeLayout) bindings[4],
                (CardView) bindings[5], (RelativeLayout) bindings[6], (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[8], (ProgressBar) bindings[9], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (PlayerView) bindings[13],
                (ViewFlipper) bindings[14]);
        this.containerLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setPlayerViewModel(@Nullable RingtoneRowViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    // Dirty bits: 1 = player view model, 2 = full rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        RingtoneRowViewModel viewModel = this.playerViewModel;
        String name = null;
        String nextName = null;
        // Both names are read on a view-model change or a full rebind; a null model binds null.
        if ((flags & 3L) != 0 && viewModel != null) {
            name = viewModel.getCurrentName().get();
            nextName = viewModel.getNextName().get();
        }
        // The listener never changes after construction, so it is installed on a full rebind only.
        if ((flags & 2L) != 0) {
            this.playButton.setOnClickListener(this.clickListener);
        }
        if ((flags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.artistText, nextName);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read once into a local, so the null check and the call see the same object.
        RingtoneRowViewModel viewModel = this.playerViewModel;
        if (viewModel != null) {
            viewModel.onConfirm();
        }
    }
}
