/*
 * Wraps the welcome layout. A static table maps seven view ids to array slots, and the public
 * constructor has the data-binding library fill an eight-slot array from the inflated tree. The
 * private constructor then casts each slot into a public field for callers. No values are bound to
 * these views, so a rebind only resets the dirty flag inherited from NoVariableBinding.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the fragment_welcome layout. It has no variables.
 */
public class FragmentWelcomeBinding extends NoVariableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot its view lands in. Slots 1 to 7 must stay distinct and below
        // the count given to mapBindings, because slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.containerNativeAge, 1);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.layoutAdsAb, 2);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.txtContinue, 3);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnNext, 4);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.imageView, 5);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.txtTitle, 6);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.txtMessage, 7);
    }

    @NonNull
    public final android.widget.FrameLayout containerNativeAge;

    @NonNull
    public final android.widget.FrameLayout layoutAdsAb;

    @NonNull
    public final android.widget.TextView txtContinue;

    @NonNull
    public final android.widget.TextView btnNext;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.TextView txtTitle;

    @NonNull
    public final android.widget.TextView txtMessage;

    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentWelcomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each cast must match the view's class in the layout, or construction fails with a
        // ClassCastException.
        this.containerNativeAge = (android.widget.FrameLayout) bindings[1];
        this.layoutAdsAb = (android.widget.FrameLayout) bindings[2];
        this.txtContinue = (android.widget.TextView) bindings[3];
        this.btnNext = (android.widget.TextView) bindings[4];
        this.imageView = (android.widget.ImageView) bindings[5];
        this.txtTitle = (android.widget.TextView) bindings[6];
        this.txtMessage = (android.widget.TextView) bindings[7];
        // Clears the layout tag that mapBindings used to find the root as slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
