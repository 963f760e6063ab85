/*
 * Holds typed references to six card views as public final fields, so callers use them directly
 * instead of looking them up by id. A subclass resolves the views and passes them to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final AppCompatTextView caption;

    /**
     * The parameters run in a different order from the fields, so a subclass must pass each view
     * in exactly this position. Swapping two text views, such as titleText and subtitleText, still
     * compiles but binds the wrong view.
     */
    protected CardBaseBinding2(
            Object bindingComponent,
            View view,
            int localFieldCount,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout container,
            AppCompatImageView icon,
            LinearLayout footer,
            AppCompatTextView caption
    ) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.icon = icon;
        this.footer = footer;
        this.caption = caption;
    }

}
