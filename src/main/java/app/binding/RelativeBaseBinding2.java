/*
 * Abstract binding holding five layout containers as public final fields, each assigned once in
 * the protected constructor after ViewDataBinding has been given the component, root and field
 * count.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public abstract class RelativeBaseBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * Three arguments are RelativeLayouts, so their order, header then footer then bottom, must
     * match what a subclass passes.
     */
    protected RelativeBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout headerLayout, LinearLayout contentLayout,
            FrameLayout frameContainer, RelativeLayout footerLayout, RelativeLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
    }

}
