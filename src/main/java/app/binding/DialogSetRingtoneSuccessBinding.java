/*
 * Binds a layout with no variables whose ConstraintLayout root and three views found by id are
 * mapped into one array, then kept in final fields by the private constructor.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the dialog_set_ringtone_success layout. It has no variables.
 */
public class DialogSetRingtoneSuccessBinding extends NoVariableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slots 1 to 3 must agree with the casts
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.titleText, 1);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnApply, 2);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.layoutAds, 3);
    }

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView btnApply;

    @NonNull
    public final android.widget.FrameLayout layoutAds;

    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogSetRingtoneSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root at 0 and the three id slots; a view missing from the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogSetRingtoneSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.titleText = (android.widget.TextView) bindings[1];
        this.btnApply = (android.widget.TextView) bindings[2];
        this.layoutAds = (android.widget.FrameLayout) bindings[3];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }
}
