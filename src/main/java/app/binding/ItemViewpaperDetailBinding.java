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
import app.ringtone.RingtoneRowViewModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welmevan.funny.collections.R;

/**
 * Binds the item_viewpaper_detail layout, one page of the detail pager, as the PlayerFragmentBinding
 * that the detail adapter inflates. The player view model is only held; no view reads it.
 */
public class ItemViewpaperDetailBinding extends PlayerFragmentBinding {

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
        invalidateAll();
    }

    @Override
    public void setPlayerViewModel(@Nullable RingtoneRowViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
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
