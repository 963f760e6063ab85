/*
 * Holds final references to an icon and three text views (title, subtitle and detail) for a row,
 * assigned once through the constructor, with nothing to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ImageTextBinding2 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    /**
     * The three text parameters share a type and are stored by position, so a swapped pair
     * compiles silently.
     */
    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
