/*
 * Holds final references to a player screen's views, plus a RingtoneRowViewModel slot. The views
 * are the container, play and next buttons, controls and top bars, cover card, seek, volume and
 * bottom layouts, loading bar, title, artist and time texts, an ExoPlayer PlayerView and a
 * ViewFlipper. The static inflate methods build the binding from the layout id in IntegerIds, and
 * the concrete subclass receives its views through the constructor. setPlayerViewModel is
 * abstract, leaving the subclass to store the model and trigger rebinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.exoplayer2.ui.PlayerView;

import app.base.IntegerIds;
import app.ringtone.RingtoneRowViewModel;

public abstract class PlayerFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final LinearLayout controlsBar;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final CardView coverCard;

    @NonNull
    public final RelativeLayout seekBarLayout;

    @NonNull
    public final RelativeLayout volumeLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView artistText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ViewFlipper contentFlipper;

    /**
     * Written only through a subclass's setPlayerViewModel and null until then.
     */
    @Nullable
    protected RingtoneRowViewModel playerViewModel;

    /**
     * Five RelativeLayouts and three AppCompatTextViews are matched to fields only by position, so
     * the argument order must follow the subclass's slot mapping.
     */
    protected PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerLayout, AppCompatImageView playButton, AppCompatImageView nextButton, LinearLayout controlsBar, RelativeLayout topBar, CardView coverCard, RelativeLayout seekBarLayout, RelativeLayout volumeLayout, RelativeLayout bottomLayout, ProgressBar loadingBar, AppCompatTextView titleText, AppCompatTextView artistText, AppCompatTextView timeText, PlayerView playerView, ViewFlipper contentFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.controlsBar = controlsBar;
        this.topBar = topBar;
        this.coverCard = coverCard;
        this.seekBarLayout = seekBarLayout;
        this.volumeLayout = volumeLayout;
        this.bottomLayout = bottomLayout;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
        this.playerView = playerView;
        this.contentFlipper = contentFlipper;
    }

    /**
     * Delegates to the four-argument overload, passing the default DataBindingComponent from
     * DataBindingUtil.
     */
    @NonNull
    public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout named by IntegerIds.playerFragment, attaching it to
        // root only when attachToRoot is true. The cast succeeds only if the binding made for that
        // layout is a PlayerFragmentBinding.
        return (PlayerFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, IntegerIds.playerFragment, root, attachToRoot, component);
    }

    /**
     * Declared without a body here; the concrete binding decides how the model reaches
     * playerViewModel and when views are rebound.
     */
    public abstract void setPlayerViewModel(@Nullable RingtoneRowViewModel playerViewModel);
}
