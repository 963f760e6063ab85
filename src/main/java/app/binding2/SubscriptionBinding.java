/*
 * Declares the references of a subscription screen binding: sixteen final views and included
 * bindings, plus a nullable switchValue. SubscriptionBindingImpl supplies them from a
 * seventeen-slot mapped array and routes invalidation, the lifecycle owner and execution to the
 * six included bindings. The constructor only forwards the binding component, root and local field
 * count to ViewDataBinding and stores each argument. Arguments follow its parameter order, which
 * differs from the field order.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final AppCompatImageView iconStart;

    /**
     * SubscriptionBindingImpl fills this from slot 4, which its include table registers for
     * layout_iap_content_vip.
     */
    @NonNull
    public final ListItemBinding includeAbIap;

    @NonNull
    public final DetailPanelBinding includeContentIap;

    @NonNull
    public final SettingsRowBinding includeHomeTrialIap;

    @NonNull
    public final IapContentBinding includeNotifySale;

    /**
     * SubscriptionBindingImpl's constructor sets which slot feeds each included field. This one
     * takes slot 3, registered there for layout_ab_iap_test.
     */
    @NonNull
    public final HomeScreenBinding includeMainIap;

    /**
     * Filled from slot 2, which SubscriptionBindingImpl registers for layout_main_iap.
     */
    @NonNull
    public final ProfileHeaderBinding includeTryFreeIap;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Set only through setSwitchValue and may be null.
     */
    protected Boolean switchValue;

    /**
     * SubscriptionBindingImpl passes 6 as _localFieldCount, one for each included binding.
     */
    protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatTextView actionText, Guideline guideline, AppCompatImageView iconEnd,
                              AppCompatImageView iconStart, HomeScreenBinding includeMainIap,
                              ListItemBinding includeAbIap, DetailPanelBinding includeContentIap,
                              ProfileHeaderBinding includeTryFreeIap, SettingsRowBinding includeHomeTrialIap,
                              ConstraintLayout contentLayout, IapContentBinding includeNotifySale,
                              SwitchCompat switchCompat, AppCompatTextView priceText, AppCompatTextView titleText,
                              AppCompatTextView descriptionText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.iconEnd = iconEnd;
        this.iconStart = iconStart;
        this.includeMainIap = includeMainIap;
        this.includeAbIap = includeAbIap;
        this.includeContentIap = includeContentIap;
        this.includeTryFreeIap = includeTryFreeIap;
        this.includeHomeTrialIap = includeHomeTrialIap;
        this.guideline = guideline;
        this.includeNotifySale = includeNotifySale;
        this.switchCompat = switchCompat;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public abstract void setSwitchValue(@Nullable Boolean switchValue);
}
