/*
 * Declares the views of a list screen as public final fields: two RecyclerViews, a search view, a
 * progress bar, an empty-state text and surrounding layouts. A subclass passes its resolved views
 * to the protected constructor. The constructor forwards the component, root and local field count
 * to ViewDataBinding and then stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * Has the same type as listView, so swapping the two constructor arguments compiles and gives
     * each field the other list.
     */
    @NonNull
    public final RecyclerView secondListView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Apart from the two lists, every parameter has its own type, so passing any other view in the
     * wrong position fails to compile.
     */
    protected AbstractListBinding(Object _bindingComponent, View _root,
            int _localFieldCount
            , AppCompatImageView iconView
            , ConstraintLayout rootLayout
            , LinearLayout bottomLayout
            , RecyclerView listView
            , RecyclerView secondListView
            , ProgressBar progressBar
            , FrameLayout containerLayout
            , SearchView searchView
            , AppCompatTextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.secondListView = secondListView;
        this.progressBar = progressBar;
        this.containerLayout = containerLayout;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

}
