/*
 * Abstract data binding base that keeps direct references to the views of an item layout: a
 * concrete subclass maps the layout's views and passes them to the protected constructor, which
 * hands the binding component, root and observable-field count to ViewDataBinding and then stores
 * each view. No binding variables, observers or inflate helpers are declared here, so callers read
 * the public fields directly, and the fields cannot be reassigned after construction.
 */
package app.binding;

import android.view.View;

/**
 * Holds eighteen views as final fields, each set once in the constructor.
 */
public abstract class ItemBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowImage;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;
    @androidx.annotation.NonNull
    public final android.view.View dividerView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSetAlarm, tvSetContact, tvSetNotify, tvSetCall;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnClose;
    /**
     * Arguments bind by position only, and eleven of them share the AppCompatTextView type, so a
     * subclass that swaps two text views still compiles but wires each field to the wrong view;
     * keep the argument order in step with the field order here. _localFieldCount is passed
     * unchanged to ViewDataBinding.
     */
    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView iconImage,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.Group groupView,
            androidx.appcompat.widget.AppCompatImageView arrowImage, androidx.constraintlayout.widget.ConstraintLayout detailLayout,
            androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView timeText, androidx.appcompat.widget.AppCompatTextView dateText,
            androidx.appcompat.widget.AppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView priceText,
            androidx.appcompat.widget.AppCompatTextView countText, android.view.View dividerView,
            androidx.appcompat.widget.AppCompatTextView tvSetAlarm, androidx.appcompat.widget.AppCompatTextView tvSetContact, androidx.appcompat.widget.AppCompatTextView tvSetNotify,
            androidx.appcompat.widget.AppCompatTextView tvSetCall, androidx.appcompat.widget.AppCompatImageView btnClose) {
        // Java requires the superclass constructor to run first; each final field is then assigned
        // exactly once below.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.groupView = groupView;
        this.arrowImage = arrowImage;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.countText = countText;
        // dividerView is typed as a plain View, so any view class in the layout is accepted for
        // it.
        this.dividerView = dividerView;
        this.tvSetAlarm = tvSetAlarm;
        this.tvSetContact = tvSetContact;
        this.tvSetNotify = tvSetNotify;
        this.tvSetCall = tvSetCall;
        this.btnClose = btnClose;
    }

}
