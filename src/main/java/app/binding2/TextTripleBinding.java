/*
 * Holds five text views of a dialog as public final fields, set once by a subclass that has
 * collected them. Rebind handling is taken unchanged from NoVariableBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import app.binding.NoVariableBinding;

/**
 * Base of the three-text dialog binding: a message, a caption, a second description line, a
 * confirm text and a cancel text.
 */
public abstract class TextTripleBinding extends NoVariableBinding {

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView description2;

    @NonNull
    public final AppCompatTextView btnNo;

    protected TextTripleBinding(Object _bindingComponent, View _root,
                                AppCompatTextView subtitleText, AppCompatTextView valueText,
                                AppCompatTextView captionText, AppCompatTextView description2,
                                AppCompatTextView btnNo) {
        // All five parameters share one type, so a subclass that passes them out of order gets no
        // compile error, only wrongly named fields.
        super(_bindingComponent, _root);
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.description2 = description2;
        this.btnNo = btnNo;
    }
}
