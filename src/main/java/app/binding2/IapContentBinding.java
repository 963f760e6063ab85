/*
 * Declares the nineteen final view references of an in-app purchase content layout, which
 * IapContentBindingImpl supplies from its mapped view array. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding, then stores each view. Its
 * parameter order differs from the field order, so arguments must follow the constructor's list,
 * not the fields. No binding variables or setters are declared.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IapContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout iapContainer;

    @NonNull
    public final AppCompatImageView iapCheckIcon;

    @NonNull
    public final AppCompatImageView iapCloseIcon;

    @NonNull
    public final AppCompatImageView iapIconLeft;

    @NonNull
    public final AppCompatImageView iapIconRight;

    @NonNull
    public final AppCompatImageView iapStarIcon;

    @NonNull
    public final LinearLayoutCompat iapActionRow;

    @NonNull
    public final ConstraintLayout iapBadgeLayout;

    @NonNull
    public final LinearLayoutCompat iapFeatureRow;

    @NonNull
    public final LinearLayoutCompat iapFooterRow;

    @NonNull
    public final LinearLayoutCompat iapOptionsRow;

    @NonNull
    public final AppCompatTextView iapNoteText;

    /**
     * Receives slot 0 of IapContentBindingImpl's mapped array, the layout's root view.
     */
    @NonNull
    public final ConstraintLayout iapRoot;

    @NonNull
    public final ConstraintLayout iapPriceLayout;

    @NonNull
    public final AppCompatTextView iapPriceText;

    @NonNull
    public final ConstraintLayout iapBannerLayout;

    /**
     * The only view IapContentBindingImpl writes to: its executeBindings passes this view to
     * GradientText.applyCyanPinkGradient. It comes from slot 1, which mapBindings finds by its
     * binding tag, since sViewsWithIds has no id entry for it.
     */
    @NonNull
    public final AppCompatTextView iapSubtitleText;

    @NonNull
    public final AppCompatTextView iapTitleText;

    @NonNull
    public final ConstraintLayout iapTrialLayout;

    /**
     * _localFieldCount is the number of observed fields, and IapContentBindingImpl passes 0. For
     * example, the fourth view argument is iapBadgeLayout, which the implementation fills from
     * bindings[15].
     */
    protected IapContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ConstraintLayout iapRoot, AppCompatImageView iapCheckIcon, AppCompatImageView iapCloseIcon,
                            ConstraintLayout iapBadgeLayout, ConstraintLayout iapPriceLayout, ConstraintLayout iapBannerLayout,
                            AppCompatImageView iapIconLeft, AppCompatImageView iapIconRight, AppCompatImageView iapStarIcon,
                            LinearLayoutCompat iapActionRow, LinearLayoutCompat iapFeatureRow, LinearLayoutCompat iapFooterRow,
                            ConstraintLayout iapContainer, LinearLayoutCompat iapOptionsRow, AppCompatTextView iapNoteText,
                            AppCompatTextView iapSubtitleText, AppCompatTextView iapPriceText, AppCompatTextView iapTitleText,
                            ConstraintLayout iapTrialLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iapRoot = iapRoot;
        this.iapCheckIcon = iapCheckIcon;
        this.iapCloseIcon = iapCloseIcon;
        this.iapBadgeLayout = iapBadgeLayout;
        this.iapPriceLayout = iapPriceLayout;
        this.iapBannerLayout = iapBannerLayout;
        this.iapIconLeft = iapIconLeft;
        this.iapIconRight = iapIconRight;
        this.iapStarIcon = iapStarIcon;
        this.iapActionRow = iapActionRow;
        this.iapFeatureRow = iapFeatureRow;
        this.iapFooterRow = iapFooterRow;
        this.iapContainer = iapContainer;
        this.iapOptionsRow = iapOptionsRow;
        this.iapNoteText = iapNoteText;
        this.iapSubtitleText = iapSubtitleText;
        this.iapPriceText = iapPriceText;
        this.iapTitleText = iapTitleText;
        this.iapTrialLayout = iapTrialLayout;
    }
}
