/*
 * Declares the views of a form as public final fields: a close button, email, password and
 * confirmation inputs with their layouts and labels, a pair of radio choices, and header and
 * footer parts. FormBinding maps its layout into an indexed array and passes the views in
 * parameter order. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractFormBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextView emailLabel;

    /**
     * The three text inputs share one type, so in FormBinding only slot indices 13, 10 and 7 tell
     * email, password and confirmation apart.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputEditText confirmInput;

    @NonNull
    public final TextInputLayout confirmLayout;

    @NonNull
    public final TextView confirmLabel;

    /**
     * FormBinding passes slot 0, the root view, into this field, so every other form view sits
     * inside it.
     */
    @NonNull
    public final LinearLayout choiceLayout;

    @NonNull
    public final AppCompatRadioButton choiceFirst;

    @NonNull
    public final RadioGroup choiceGroup;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextView hintLabel;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView footerLabel;

    @NonNull
    public final TextView footerValue;

    /**
     * Declared last, apart from the other choice fields, and passed as the last constructor
     * argument; FormBinding fills it from slot 16.
     */
    @NonNull
    public final AppCompatRadioButton choiceSecond;

    /**
     * Ten parameters are TextView or TextInputEditText, and five are layouts sharing two types, so
     * a reordering still compiles; keep this list aligned with FormBinding's casts.
     */
    protected AbstractFormBinding(Object _bindingComponent, View _root,
            int _localFieldCount
            , ImageButton closeButton
            , ConstraintLayout headerLayout
            , TextInputLayout emailLayout
            , TextView emailLabel
            , TextInputEditText emailInput
            , TextInputEditText passwordInput
            , TextInputEditText confirmInput
            , TextInputLayout confirmLayout
            , TextView confirmLabel
            , LinearLayout choiceLayout
            , AppCompatRadioButton choiceFirst
            , RadioGroup choiceGroup
            , TextInputLayout nameLayout
            , TextView hintLabel
            , TextView statusLabel
            , TextView detailLabel
            , ConstraintLayout footerLayout
            , TextView footerLabel
            , TextView footerValue
            , AppCompatRadioButton choiceSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.emailLayout = emailLayout;
        this.emailLabel = emailLabel;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.confirmLabel = confirmLabel;
        this.choiceLayout = choiceLayout;
        this.choiceFirst = choiceFirst;
        this.choiceGroup = choiceGroup;
        this.nameLayout = nameLayout;
        this.hintLabel = hintLabel;
        this.statusLabel = statusLabel;
        this.detailLabel = detailLabel;
        this.footerLayout = footerLayout;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.choiceSecond = choiceSecond;
    }

}
