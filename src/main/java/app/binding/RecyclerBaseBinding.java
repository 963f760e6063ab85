/*
 * Abstract binding for a list screen: it holds thirteen views as public final fields, set once by
 * the protected constructor, and one mutable MyListFragment reference kept beside them. The
 * fragment is stored through setFragment and read back through getFragment, and neither call
 * triggers a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatImageView headerIcon;
    @NonNull
    public final AppCompatTextView textFavorited;
    @NonNull
    public final AppCompatImageView imgNoItem;
    @NonNull
    public final AppCompatButton btnExplorer;
    @NonNull
    public final FrameLayout containerBannerAd;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final LinearLayoutCompat toolbarLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final AppCompatTextView textDownloaded;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final AppCompatTextView noRingHere;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Three image views and five text views share types with their neighbours, so a subclass that
     * reorders arguments still compiles; RecyclerPanelBinding relies on this exact order.
     */
    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView headerIcon, AppCompatTextView textFavorited,
            AppCompatImageView imgNoItem, AppCompatButton btnExplorer, FrameLayout containerBannerAd,
            AppCompatImageView btnBack, LinearLayoutCompat toolbarLayout, RecyclerView itemList, AppCompatTextView textDownloaded,
            ProgressBar progressbar, AppCompatTextView noRingHere, AppCompatTextView errorText,
            AppCompatTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIcon = headerIcon;
        this.textFavorited = textFavorited;
        this.imgNoItem = imgNoItem;
        this.btnExplorer = btnExplorer;
        this.containerBannerAd = containerBannerAd;
        this.btnBack = btnBack;
        this.toolbarLayout = toolbarLayout;
        this.itemList = itemList;
        this.textDownloaded = textDownloaded;
        this.progressbar = progressbar;
        this.noRingHere = noRingHere;
        this.errorText = errorText;
        this.countText = countText;
    }


    /** The data binding variable "fragment": the screen whose clicks the layout calls. */
    @Nullable
    protected app.mylist.MyListFragment mFragment;

    /**
     * Only stores the reference: there is no requestRebind or change notification, and setVariable
     * in RecyclerPanelBinding never writes mFragment, so a caller sets it through this method.
     * Passing null clears it.
     */
    public void setFragment(@Nullable app.mylist.MyListFragment fragment) {
        mFragment = fragment;
    }

    @Nullable
    public app.mylist.MyListFragment getFragment() {
        // Returns null until setFragment has been called with a value.
        return mFragment;
    }
}
