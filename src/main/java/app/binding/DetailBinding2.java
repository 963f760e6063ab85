/*
 * Holds typed references to the views of a detail screen (title, artist, duration, artwork,
 * counters, dates, category, tag, description, dividers and action buttons) plus an
 * InfoAccountViewModel slot. A concrete subclass resolves the views and passes them to the
 * constructor, which stores each one in a final field so none can be swapped later. setViewModel
 * is abstract, so the subclass decides how a new model marks its bindings dirty and triggers a
 * rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import account.InfoAccountViewModel;

public abstract class DetailBinding2 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView artistText;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final ShapeableImageView artworkImage;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppCompatImageView favoriteIcon;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final AppCompatTextView playsText;

    @NonNull
    public final AppCompatTextView downloadsText;

    @NonNull
    public final AppCompatTextView sizeText;

    @NonNull
    public final AppCompatTextView versionText;

    @NonNull
    public final AppCompatTextView updateText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView categoryText;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * Written only through a subclass's setViewModel and null until then, so any binding that
     * reads it must handle null.
     */
    @Nullable
    protected InfoAccountViewModel viewModel;

    /**
     * Views are matched to fields by position only. Most parameters share the type
     * AppCompatTextView, so two swapped arguments still compile but wire the wrong view to a
     * field. _localFieldCount goes to ViewDataBinding and sets how many observed fields it tracks.
     */
    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, AppCompatTextView artistText, AppCompatTextView durationText, ShapeableImageView artworkImage, ConstraintLayout topLayout, ConstraintLayout bottomLayout, View dividerTop, View dividerMiddle, View dividerBottom, AppCompatImageView favoriteIcon, LinearLayout buttonsLayout, AppCompatTextView ratingText, AppCompatTextView playsText, AppCompatTextView downloadsText, AppCompatTextView sizeText, AppCompatTextView versionText, AppCompatTextView updateText, AppCompatTextView dateText, AppCompatTextView categoryText, AppCompatTextView tagText, AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
        this.artworkImage = artworkImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.favoriteIcon = favoriteIcon;
        this.buttonsLayout = buttonsLayout;
        this.ratingText = ratingText;
        this.playsText = playsText;
        this.downloadsText = downloadsText;
        this.sizeText = sizeText;
        this.versionText = versionText;
        this.updateText = updateText;
        this.dateText = dateText;
        this.categoryText = categoryText;
        this.tagText = tagText;
        this.descriptionText = descriptionText;
    }

    /**
     * Declared without a body here; the subclass chooses how the model reaches the protected
     * viewModel field and when rebinding happens.
     */
    public abstract void setViewModel(@Nullable InfoAccountViewModel viewModel);
}
