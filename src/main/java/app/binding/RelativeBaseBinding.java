/*
 * Holds the five views of the info item as public final fields, filled once by a subclass
 * constructor that has already collected them. The class adds no binding logic of its own, so the
 * abstract rebind methods of ViewDataBinding must be written by that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the relative info item (dialog_thank_you_for_feedback): its icon, inner layout and three
 * texts, named after their view ids.
 */
public abstract class RelativeBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView infoText3;
    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final TextView infoText1;
    @NonNull
    public final TextView infoText2;

    protected RelativeBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView icon, TextView infoText3, ConstraintLayout innerLayout, TextView infoText1,
            TextView infoText2) {
        // localFieldCount sizes the parent's table of observed fields and must match the
        // subclass's own count.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.infoText3 = infoText3;
        this.innerLayout = innerLayout;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
    }
}
