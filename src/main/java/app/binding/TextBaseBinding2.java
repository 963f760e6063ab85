/*
 * Abstract binding that keeps eight AppCompatTextView labels as public final fields, set once by
 * the protected constructor after ViewDataBinding has been initialised.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class TextBaseBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final AppCompatTextView fourthLabel;
    @NonNull
    public final AppCompatTextView fifthLabel;
    @NonNull
    public final AppCompatTextView sixthLabel;
    @NonNull
    public final AppCompatTextView seventhLabel;
    @NonNull
    public final AppCompatTextView eighthLabel;
    /**
     * All eight label parameters share one type, so only their position ties a view to a field;
     * LinearTextBinding passes them from first to eighth in that order, and a swap would compile
     * but label the wrong view.
     */
    protected TextBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView firstLabel,
            AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel,
            AppCompatTextView sixthLabel, AppCompatTextView seventhLabel,
            AppCompatTextView eighthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
    }

}
