/*
 * Abstract base for a preference layout binding that exposes seventeen views as public final
 * fields: a title, an icon, a hint, a footer, two AppCompat text views, a LinearLayout container,
 * five rows and five checkbox options. Subclasses find the views and pass them to the constructor,
 * which forwards the component, root and field count to ViewDataBinding and stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class PreferenceBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView hint;
    @NonNull
    public final AppCompatCheckBox option1;
    @NonNull
    public final AppCompatCheckBox option2;
    @NonNull
    public final AppCompatCheckBox option3;
    @NonNull
    public final AppCompatCheckBox option4;
    @NonNull
    public final AppCompatCheckBox option5;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final LinearLayoutCompat row1;
    @NonNull
    public final LinearLayoutCompat row2;
    @NonNull
    public final LinearLayoutCompat row3;
    @NonNull
    public final LinearLayoutCompat row4;
    @NonNull
    public final LinearLayoutCompat row5;
    @NonNull
    public final AppCompatImageView icon;

    /**
     * The parameter order is title and icon, then rows 1 to 5, hint, options 1 to 5, container,
     * footer, primaryText and secondaryText, which differs from the field order. The rows and
     * options share types, so the compiler would not catch a swap among them.
     */
    protected PreferenceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , AppCompatImageView icon
        , LinearLayoutCompat row1
        , LinearLayoutCompat row2
        , LinearLayoutCompat row3
        , LinearLayoutCompat row4
        , LinearLayoutCompat row5
        , TextView hint
        , AppCompatCheckBox option1
        , AppCompatCheckBox option2
        , AppCompatCheckBox option3
        , AppCompatCheckBox option4
        , AppCompatCheckBox option5
        , LinearLayout container
        , TextView footer
        , AppCompatTextView primaryText
        , AppCompatTextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hint = hint;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.primaryText = primaryText;
        this.container = container;
        this.footer = footer;
        this.title = title;
        this.secondaryText = secondaryText;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.icon = icon;
    }

}
