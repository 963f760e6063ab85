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
 * Both onAttach overloads may run in one attach. The guards in initContext and injectOnce make the
 * repeated call a no-op.
 */
public abstract class HiltViewFragment<VB extends u1.a_2, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements df.b_2 {
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes only on the first attach (no wrapper yet) or when af.f_2.e of the
        // stored wrapper is the same activity.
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
     * Volatile so that the unlocked first read in getComponentManager never sees a partly built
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
        // Returns null rather than building a wrapper while there is no host context and none has
        // been checked. After contextChecked is set, the old wrapper is still returned.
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
        // The wrapper and contextChecked are computed only from the first non-initialised call.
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
            // Double-checked locking, so createComponentManager is called at most once per
            // instance.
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
            // Marked before the call, so injection happens at most once even if it throws. The
            // casts fail with ClassCastException on other types.
            injected = true;
            ((ViewInjector) d())
                    .injectViewModelComponent((SearchResultFragment) d_2.a(this));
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
        // Cloning keeps the inflater's settings but swaps in the context from af.f_2.c for views
        // inflated here.
        return layoutInflater.cloneInContext(af.f_2.c(layoutInflater, this));
    }
}
