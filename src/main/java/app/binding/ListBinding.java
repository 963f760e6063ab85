/*
 * Holds final references to a list screen's back image, action button, two progress bars, item
 * list and header text. A subclass that has resolved them from its layout sets them once through
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final FloatingActionButton actionButton;

    @NonNull
    public final ProgressBar topBar;

    @NonNull
    public final ProgressBar bottomBar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView headerText;

    /**
     * topBar and bottomBar are both ProgressBar and are told apart only by position;
     * ListItemBinding2 passes slot 6 and then slot 4.
     */
    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, FloatingActionButton actionButton, ProgressBar topBar, ProgressBar bottomBar, RecyclerView itemList, AppCompatTextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.actionButton = actionButton;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.itemList = itemList;
        this.headerText = headerText;
    }
}
