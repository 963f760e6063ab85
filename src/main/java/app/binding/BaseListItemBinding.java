/*
 * Base binding for a list row layout that exposes its icons, ring image, progress bars and
 * containers as public final fields. The static inflate methods inflate the list_item layout
 * through ViewDataBinding and return the resulting binding as this type. ListItemBinding is the
 * concrete subclass that resolves the views and passes them into the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.IntegerIds;

public abstract class BaseListItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icPremium;
    @NonNull
    public final AppCompatImageView icFavorite;
    @NonNull
    public final AppCompatImageView iconDelete;
    @NonNull
    public final AppCompatImageView fourthIcon;
    @NonNull
    public final ImageView imgRingtone;

    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final ProgressBar progressBarLoadingRingtone;
    @NonNull
    public final ProgressBar progressBarTimeRing;
    @NonNull
    public final RelativeLayout rowRingtone;
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Arguments must arrive in this order. ListItemBinding maps slot positions onto it, so
     * changing the order here means updating those casts too.
     */
    protected BaseListItemBinding(Object bindingComponent, View root, int localFieldId, AppCompatImageView icPremium, AppCompatImageView icFavorite, AppCompatImageView iconDelete, AppCompatImageView fourthIcon, ImageView imgRingtone, ConstraintLayout itemContainer, ProgressBar progressBarLoadingRingtone, ProgressBar progressBarTimeRing, RelativeLayout rowRingtone, RelativeLayout badgeLayout, AppCompatTextView labelText, ConstraintLayout contentLayout) {
        super(bindingComponent, root, localFieldId);
        this.icPremium = icPremium;
        this.icFavorite = icFavorite;
        this.iconDelete = iconDelete;
        this.fourthIcon = fourthIcon;
        this.imgRingtone = imgRingtone;
        this.itemContainer = itemContainer;

        this.progressBarLoadingRingtone = progressBarLoadingRingtone;
        this.progressBarTimeRing = progressBarTimeRing;
        this.rowRingtone = rowRingtone;
        this.badgeLayout = badgeLayout;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
    }

    /**
     * Uses DataBindingUtil's default binding component, so a caller that needs another component
     * calls inflateInternal directly.
     */
    @NonNull
    public static BaseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout IntegerIds.list_item into root, attaching it only when attachToRoot is
     * true, and casts the binding created for it. If that layout's binding is not a
     * BaseListItemBinding, the cast throws ClassCastException.
     */
    @Deprecated
    @NonNull
    public static BaseListItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseListItemBinding) ViewDataBinding.inflateInternal(inflater, IntegerIds.list_item, root, attachToRoot, component);
    }
}
