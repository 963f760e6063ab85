/*
 * Holds final references to the home screen's app bar, header layout and image, coordinator,
 * container, floating action button, loading bar, three RecyclerViews, empty text and title, plus
 * a HomeViewModel slot. HomeFragmentBinding casts views from its slot array into this constructor.
 * Its setViewModel stores the model here before rebinding the list.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welmevan.funny.collections.ui.home.HomeViewModel;

public abstract class HomeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView featuredList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Read by HomeFragmentBinding.executeBindings and passed straight to RecyclerBinder.bind,
     * including when it is null.
     */
    @Nullable
    protected HomeViewModel viewModel;

    /**
     * The three RecyclerView parameters are told apart only by position: HomeFragmentBinding
     * passes slot 8, slot 1 and slot 7 as recentList, listView and featuredList.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ConstraintLayout rootLayout, CoordinatorLayout coordinator, LinearLayout container, FloatingActionButton fab, AppCompatImageView headerImage, ProgressBar loadingBar, RecyclerView recentList, RecyclerView listView, RecyclerView featuredList, TextView emptyText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.container = container;
        this.fab = fab;
        this.headerImage = headerImage;
        this.loadingBar = loadingBar;
        this.recentList = recentList;
        this.listView = listView;
        this.featuredList = featuredList;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    /**
     * HomeFragmentBinding's version writes viewModel, sets dirty bit 0x1 and requests a rebind
     * that hands the model to RecyclerBinder.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
