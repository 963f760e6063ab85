package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the recycler panel layout. It holds thirteen views as final fields, and each one is set
 * exactly once, in the constructor.
 */
public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatImageView headerIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final LinearLayoutCompat toolbarLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Arguments are stored in parameter order. Four text views and three image views share a type,
     * so passing two of them swapped still compiles and only shows up as the wrong view in a
     * field.
     */
    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView headerIcon, AppCompatTextView titleText,
            AppCompatImageView badgeIcon, AppCompatButton actionButton, FrameLayout iconContainer,
            AppCompatImageView closeIcon, LinearLayoutCompat toolbarLayout, RecyclerView itemList, AppCompatTextView subtitleText,
            ProgressBar loadingBar, AppCompatTextView emptyText, AppCompatTextView errorText,
            AppCompatTextView countText) {
        // _localFieldCount is passed through unchanged; every subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIcon = headerIcon;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
        this.iconContainer = iconContainer;
        this.closeIcon = closeIcon;
        this.toolbarLayout = toolbarLayout;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.countText = countText;
    }

}
