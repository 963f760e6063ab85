/*
 * Abstract binding for a settings screen that keeps fourteen views, among them six row layouts, a
 * switch and two text views, as public final fields assigned once in the protected constructor.
 * Callers reach the views through these fields; nothing here observes data or reacts to the
 * switch.
 */
package app.binding;

import android.view.View;

public abstract class SettingsBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.view.View dividerView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rowOne;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rowTwo;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rowThree;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rowFour;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rowFive;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rowSix;
    /**
     * SwitchCompat gives callers the toggle directly; no listener is attached in this class.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    /**
     * valueText is a plain TextView while labelText is an AppCompatTextView, so the subclass casts
     * each slot to the matching type.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    /**
     * Six LinearLayout row arguments sit close together with cardLayout between rowTwo and
     * rowThree, so a subclass must follow this exact order; swapped rows compile but bind the
     * wrong row.
     */
    protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView avatarImage,
            android.widget.ImageView iconImage, android.view.View dividerView, android.widget.LinearLayout rowOne,
            android.widget.LinearLayout rowTwo, androidx.constraintlayout.widget.ConstraintLayout cardLayout, android.widget.LinearLayout rowThree,
            android.widget.LinearLayout rowFour, android.widget.LinearLayout rowFive, android.widget.LinearLayout rowSix,
            androidx.appcompat.widget.SwitchCompat toggleSwitch, androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
            android.widget.TextView valueText, androidx.appcompat.widget.AppCompatTextView labelText) {
        // ViewDataBinding is set up first; the fields are assigned afterwards, in the same order
        // as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.cardLayout = cardLayout;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.toggleSwitch = toggleSwitch;
        this.bottomLayout = bottomLayout;
        this.valueText = valueText;
        this.labelText = labelText;
    }

}
