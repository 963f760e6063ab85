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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Both onAttach overloads can run during one attach. initContext and injectOnce are guarded by
 * null and flag checks, so the second call changes nothing.
 */
public abstract class HiltFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when no wrapper exists yet, or when dagger.hilt.android.internal.managers.FragmentComponentManager.e of
        // the stored wrapper is this same activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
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
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean injected = false;

    /**
     * @return the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void initContext() {
        // Runs only once per instance; later calls keep the wrapper built from the first host
        // context.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /**
     * @return the generated component manager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    /**
     * Injects this fragment's dependencies the first time it is attached.
     */
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant or failing injection is never
            // retried. The casts throw ClassCastException if generatedComponent() or UnsafeCasts.unsafeCast(this) return other
            // types.
            injected = true;
            ((ComponentCallback) generatedComponent())
                    .injectComponent((SearchFragment) UnsafeCasts.unsafeCast(this));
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
        // Views inflated by this fragment get the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c instead of the host
        // inflater's context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
