/*
 * Holds final references to a player control strip: the cover, previous, play and next images; the
 * controls, seek, info and loading layouts; the time and name texts; and the buffer and progress
 * bars. A subclass resolves the views and passes them to the constructor, which stores each in a
 * final field. There is no model, so state such as play progress is set on the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class PlayerControlsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final ImageView prevImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final RelativeLayout seekLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final ProgressBar bufferBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Four ImageViews, two ProgressBars and two RelativeLayouts are told apart only by position;
     * for example, PlayerControlsItemBinding passes slot 5 as bufferBar and slot 6 as progressBar.
     */
    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, ImageView nextImage, ImageView prevImage, ImageView playImage, ConstraintLayout controlsLayout, RelativeLayout seekLayout, ConstraintLayout infoLayout, AppCompatTextView timeText, ProgressBar bufferBar, ProgressBar progressBar, RelativeLayout loadingLayout, AppCompatTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.nextImage = nextImage;
        this.prevImage = prevImage;
        this.playImage = playImage;
        this.controlsLayout = controlsLayout;
        this.seekLayout = seekLayout;
        this.infoLayout = infoLayout;
        this.timeText = timeText;
        this.bufferBar = bufferBar;
        this.progressBar = progressBar;
        this.loadingLayout = loadingLayout;
        this.nameText = nameText;
    }
}
