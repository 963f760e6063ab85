/*
 * Holds typed references to the seven views of a list screen: title, subtitle, icon, progress bar,
 * recycler, action button and root container. They are public final fields set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FloatingActionButton actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The parameter order differs from the field order. Two parameters share the type
     * AppCompatTextView (titleText and subtitleText), so passing them swapped compiles silently.
     */
    protected ListScreenBaseBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            AppCompatTextView titleText,
            ConstraintLayout container,
            AppCompatImageView icon,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            FloatingActionButton actionButton,
            AppCompatTextView subtitleText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.icon = icon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

}
