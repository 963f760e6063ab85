/*
 * Holds the four text views of a caption layout as public final fields, set once by the protected
 * constructor after ViewDataBinding receives the component, root and local field count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class AbstractCaptionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * All four parameters are TextView, so position alone decides the field; CaptionBinding fills
     * them from array slots 4, 3, 1 and 2, in that order.
     */
    protected AbstractCaptionBinding(Object _bindingComponent, View _root,
            int _localFieldCount
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , TextView fourthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
