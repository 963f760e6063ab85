/*
 * Abstract binding that holds six views of a scrolling layout as public final fields, assigned
 * once from the arguments of the protected constructor after ViewDataBinding is set up.
 */
package app.binding;

import android.view.View;

public abstract class NestedScrollBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameContainer;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * linearContent is the LinearLayout the subclass maps from the linear_content id.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearContent;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * rootLayout comes first because the concrete subclass passes its root view in that position;
     * arguments are matched by order, not by name.
     */
    protected NestedScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.FrameLayout frameContainer, androidx.appcompat.widget.AppCompatImageView iconImage,
            androidx.core.widget.NestedScrollView scrollView, android.widget.LinearLayout linearContent,
            androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.linearContent = linearContent;
        this.titleText = titleText;
    }

}
