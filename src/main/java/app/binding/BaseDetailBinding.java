/*
 * Base binding for the detail screen that holds every view the layout exposes as public final
 * fields, plus the model and click handler that DetailBinding reads. DetailBinding resolves the
 * views from its slot array, passes them up through the constructor and then drives the bindings.
 * This class only stores that state and declares setViewModel.
 */
package app.binding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.funny.collections.ui.detail.DetailViewModel;

import app.ringtone.RingtoneRowViewModel;

public abstract class BaseDetailBinding extends ViewDataBinding {

    /**
     * Filled from slot 11 of DetailBinding's mapping, which detail_loading_animation points to.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView coverImage;
    /**
     * DetailBinding installs its click listener here on each full rebind, so a tap ends in
     * clickHandler.onConfirm().
     */
    @NonNull
    public final AppCompatImageView playButton;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final AppCompatTextView headerText;
    /**
     * Hosts the included ads layout, because DetailBinding's include table places layout_ads
     * inside this frame's slot.
     */
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final AppCompatImageView likeIcon;
    @NonNull
    public final AppCompatImageView downloadIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatImageView menuIcon;
    /**
     * A nested binding rather than a view. DetailBinding forwards invalidation, the lifecycle
     * owner and pending-binding work to it.
     */
    @NonNull
    public final RelativeBaseBinding2 adsLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout ratingLayout;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView viewsText;

    @NonNull
    public final AppCompatTextView artistText;
    @NonNull
    public final AppCompatTextView genreText;
    @NonNull
    public final AppCompatTextView likesText;


    /**
     * Despite the name, DetailBinding sets this text from the model's getFolder() result.
     */
    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters are positional, and DetailBinding passes casts from its slot array in exactly
     * this order. Inserting or reordering one here without matching that call misassigns every
     * later view, which shows up as a ClassCastException where the types differ.
     */
    protected BaseDetailBinding(Object bindingComponent, View root, int localFieldId, LottieAnimationView loadingAnimation, ConstraintLayout container, AppCompatImageView coverImage, AppCompatImageView playButton, ConstraintLayout controlsLayout, AppCompatTextView headerText, FrameLayout contentFrame, ConstraintLayout infoLayout, Guideline guideline, AppCompatImageView shareIcon, AppCompatImageView likeIcon, AppCompatImageView downloadIcon, AppCompatImageView moreIcon, AppCompatImageView closeIcon, AppCompatImageView menuIcon, RelativeBaseBinding2 adsLayout, ConstraintLayout footerLayout, ConstraintLayout ratingLayout, ConstraintLayout progressLayout, ConstraintLayout actionLayout, ProgressBar progressBar, TextView durationText, TextView viewsText, AppCompatTextView artistText, AppCompatTextView genreText, AppCompatTextView likesText, AppCompatTextView descriptionText, ViewPager2 viewPager) {
        // The local field count given to ViewDataBinding comes from the subclass; DetailBinding
        // passes 1, for the ads layout.
        super(bindingComponent, root, localFieldId);
        this.loadingAnimation = loadingAnimation;
        this.container = container;
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.controlsLayout = controlsLayout;
        this.headerText = headerText;
        this.contentFrame = contentFrame;
        this.infoLayout = infoLayout;
        this.guideline = guideline;
        this.shareIcon = shareIcon;
        this.likeIcon = likeIcon;
        this.downloadIcon = downloadIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.adsLayout = adsLayout;
        this.footerLayout = footerLayout;
        this.ratingLayout = ratingLayout;
        this.progressLayout = progressLayout;
        this.actionLayout = actionLayout;
        this.progressBar = progressBar;
        this.durationText = durationText;
        this.viewsText = viewsText;

        this.artistText = artistText;
        this.genreText = genreText;
        this.likesText = likesText;
        this.descriptionText = descriptionText;
        this.viewPager = viewPager;
    }

    /**
     * The DetailBinding implementation stores the model and marks it dirty. descriptionText is
     * only updated when executeBindings() next runs.
     */
    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    /**
     * Read by DetailBinding.executeBindings(). A null model leaves descriptionText bound to null.
     */
    protected DetailViewModel viewModel;
    /**
     * Read by DetailBinding.onClick(). When it is null a click does nothing; otherwise onConfirm()
     * is called.
     */
    protected RingtoneRowViewModel clickHandler;

}
