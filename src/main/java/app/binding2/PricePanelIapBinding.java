/*
 * Wraps a screen that embeds a second binding, tryFreeIap, inside its own. The static tables tell
 * the data-binding library where the include sits and which four views to collect by id, and the
 * constructor adopts the included binding as a child. Every rebind call is then forwarded to that
 * child: invalidateAll marks both, hasPendingBindings checks both, executeBindings runs the
 * child's bindings, and setLifecycleOwner passes the owner down. The enabled value is kept apart
 * from this machinery; setting it neither marks the binding dirty nor reaches any view.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Id;
import res.Layout;

/**
 * Binds the activity_iap_try_premium_free layout: the included layout_try_free_iap (tryFreeIap), the
 * close icon, title, subtitle and price texts. Its one variable, enabled, is only stored.
 */
public class PricePanelIapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the view holding the include, 2 the include, 3 to 6 views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1 is the view that holds the include, and its one included layout goes into slot 2.
        // The three arrays are parallel, with one entry per include in that view.
        sIncludes.setIncludes(1
                , new String[] {"layout_try_free_iap"}
                , new int[] {2}
                , new int[] {Layout.layout_try_free_iap});
        // Ids for slots 3 to 6, after the two slots taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(Id.icon_end, 3);
        sViewsWithIds.put(Id.title_text, 4);
        sViewsWithIds.put(Id.subtitle_text, 5);
        sViewsWithIds.put(Id.price_text, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final IapContentBinding tryFreeIap;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @Nullable
    private Boolean enabled;

    private long dirtyFlags = -1L;

    public PricePanelIapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, the same count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PricePanelIapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.tryFreeIap = (IapContentBinding) bindings[2];
        // Registers tryFreeIap as a contained binding, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.tryFreeIap);
        this.iconEnd = (AppCompatImageView) bindings[3];
        this.titleText = (AppCompatTextView) bindings[4];
        this.subtitleText = (AppCompatTextView) bindings[5];
        this.priceText = (AppCompatTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Invalidates the child before scheduling, so one rebind pass covers both.
        tryFreeIap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only when this binding itself has nothing pending.
        return tryFreeIap.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass; this binding sets none of its own
        // views.
        ViewDataBinding.executeBindingsOn(tryFreeIap);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child must share the owner, or any lifecycle-bound observers it has would never
        // start.
        tryFreeIap.setLifecycleOwner(lifecycleOwner);
    }

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(@Nullable Boolean enabled) {
        // Only stored: no dirty bit is set and no rebind is requested.
        this.enabled = enabled;
    }
}
