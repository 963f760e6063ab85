/*
 * Declares thirteen final view references for a result item layout, a mix of TextView,
 * AppCompatTextView, AppCompatImageView and one LinearLayout. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores each view. It declares no
 * binding variables or setters.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ResultItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView rangeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameter order differs from the field order: after the count come dateText, iconEnd,
     * iconStart and detailLayout, then badgeText as the fifth view. A subclass must pass its views
     * in exactly this order.
     */
    protected ResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView dateText, AppCompatImageView iconEnd, AppCompatImageView iconStart, LinearLayout detailLayout,
                            AppCompatTextView badgeText, TextView subtitleText, TextView footerText, TextView titleText,
                            AppCompatTextView priceText, AppCompatTextView statusText, TextView rangeText, TextView unitText,
                            TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeText = badgeText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.iconEnd = iconEnd;
        this.iconStart = iconStart;
        this.detailLayout = detailLayout;
        this.dateText = dateText;
        this.footerText = footerText;
        this.rangeText = rangeText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.unitText = unitText;
        this.valueText = valueText;
    }
}
