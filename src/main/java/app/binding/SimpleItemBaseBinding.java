/*
 * Holds four views of a simple item: title, subtitle and value text views plus a LinearLayout
 * container. They are public final fields set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView valueText;

    /**
     * titleText, subtitleText and valueText are all TextView, so their order here is the only
     * thing that keeps them from being swapped.
     */
    protected SimpleItemBaseBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            TextView titleText,
            TextView subtitleText,
            LinearLayout container,
            TextView valueText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.valueText = valueText;
    }

}
