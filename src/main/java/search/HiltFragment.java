package search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import df.c_2;
import df.d_2;

/**
 * Both onAttach overloads can run during one attach. initContext and injectOnce are guarded by
 * null and flag checks, so the second call changes nothing.
 */
public abstract class HiltFragment<VB extends u1.a_2, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements df.b_2 {
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when no wrapper exists yet, or when af.f_2.e of
        // the stored wrapper is this same activity.
        ContextWrapper wrapper = componentContext;
        c_2.c(
                wrapper == null || af.f_2.e(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    private ContextWrapper componentContext;
    private boolean contextChecked;
    private final Object componentLock = new Object();
    /**
     * Volatile so that a thread skipping the lock in getComponentManager sees a fully built
     * manager.
     */
    private volatile af.f_2 componentManager;
    private boolean injected = false;

    /**
     * @return the generated component.
     */
    @Override
    public final Object d() {
        return getComponentManager().d();
    }
    @Override
    public Context getContext() {
        // With no host context and no context set up yet, this returns null instead of building a
        // wrapper. Once contextChecked is true, the stored wrapper is returned even after
        // super.getContext() becomes null.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ze.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void initContext() {
        // Runs only once per instance; later calls keep the wrapper built from the first host
        // context.
        if (componentContext == null) {
            componentContext = af.f_2.b(super.getContext(), this);
            contextChecked = we.a_2.a(super.getContext());
        }
    }
    /**
     * @return the generated component manager.
     */
    public final af.f_2 getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking, so createComponentManager runs at most once per fragment.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected af.f_2 createComponentManager() {
        return new af.f_2(this);
    }
    /**
     * Injects this fragment's dependencies the first time it is attached.
     */
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant or failing injection is never
            // retried. The casts throw ClassCastException if d() or d_2.a(this) return other
            // types.
            injected = true;
            ((ComponentCallback) d())
                    .injectComponent((SearchFragment) d_2.a(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the context from af.f_2.c instead of the host
        // inflater's context.
        return layoutInflater.cloneInContext(af.f_2.c(layoutInflater, this));
    }
}
