/*
 * Declares the view references of a free-trial layout binding. FreeTrialBindingImpl fills them
 * from its mapped views and its included binding. The constructor passes the binding component,
 * root and local field count to ViewDataBinding, then stores the views it is given. It neither
 * inflates nor checks them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FreeTrialBinding extends ViewDataBinding {

    /**
     * The binding of the included layout. FreeTrialBindingImpl registers it as a contained binding
     * and forwards invalidation, the lifecycle owner and execution to it.
     */
    @NonNull
    public final DetailPanelBinding includeHomeFreeTrial;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Written by setSwitchValue and may hold null.
     */
    protected Boolean showAd;

    protected FreeTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           AppCompatTextView descriptionText, AppCompatImageView iconEnd, AppCompatImageView iconStart,
                           DetailPanelBinding includeHomeFreeTrial, AppCompatTextView priceText,
                           AppCompatTextView titleText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeHomeFreeTrial = includeHomeFreeTrial;
        this.priceText = priceText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.rootLayout = rootLayout;
    }

    public abstract void setSwitchValue(@Nullable Boolean showAd);
}
