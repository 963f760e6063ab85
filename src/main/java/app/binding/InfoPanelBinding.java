/*
 * Holds final references to a panel's share, like and more icons, its content and actions layouts,
 * and its count, name and date texts, all supplied once by a subclass constructor. No model field
 * or setter is declared, so any data shown here is set on the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class InfoPanelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat actionsLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    /**
     * Values are stored by position, and the three icons and the three TextViews each share a
     * type, so misordered arguments compile but point fields at the wrong views.
     */
    protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView shareIcon, AppCompatImageView likeIcon, AppCompatImageView moreIcon, ConstraintLayout contentLayout, LinearLayoutCompat actionsLayout, TextView countText, TextView nameText, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareIcon = shareIcon;
        this.likeIcon = likeIcon;
        this.moreIcon = moreIcon;
        this.contentLayout = contentLayout;
        this.actionsLayout = actionsLayout;
        this.countText = countText;
        this.nameText = nameText;
        this.dateText = dateText;
    }
}
