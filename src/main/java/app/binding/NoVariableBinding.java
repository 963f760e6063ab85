/*
 * Supplies the rebind bookkeeping for bindings with no variables and no observed fields.
 * invalidateAll sets one dirty bit and schedules a rebind, hasPendingBindings reports that bit,
 * and the rebind pass resets it. Subclasses only have to collect their views.
 */
package app.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts have no variables: executeBindings only clears the flag.
 */
public abstract class NoVariableBinding extends ViewDataBinding {

    /**
     * Starts with every bit set; subclass constructors call invalidateAll, which narrows it to 1.
     */
    private long dirtyFlags = -1L;

    protected NoVariableBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
