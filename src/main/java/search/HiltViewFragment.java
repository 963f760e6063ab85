/*
 * Base fragment that injects a SearchResultFragment through Hilt when it attaches. Either onAttach
 * overload wraps the host context once and then calls injectOnce. injectOnce casts the lazily
 * built component to ViewInjector and hands it this fragment. getContext and onGetLayoutInflater
 * both expose the wrapped context. The view model factory comes from Hilt's
 * DefaultViewModelFactories, built around the fragment's default factory.
 */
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

public abstract class HiltViewFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes only on the first attach (no wrapper yet) or when dagger.hilt.android.internal.managers.FragmentComponentManager.e of the
        // stored wrapper is the same activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    /**
     * Built once by initContext and kept across attaches; getContext returns it, and
     * onAttach(Activity) compares against it.
     */
    private ContextWrapper componentContext;
    /**
     * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled returned when the wrapper
     * was built. When true, getContext keeps returning the stored wrapper even after
     * super.getContext() becomes null.
     */
    private boolean contextChecked;
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager;
     * componentLock lets only one thread build it.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads reach it through injectOnce, so a fragment that receives both calls
     * is injected once.
     */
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
        // With no host context and the flag false, null is returned before initContext runs, so no
        // wrapper is built around a null context.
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
        // Only the first call builds the wrapper. Later calls keep it, even with a different host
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
            synchronized (componentLock) {
                // A thread that waited on the lock finds the manager another thread already built
                // and does not replace it.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses can override this to supply another manager; getComponentManager calls it at most
     * once.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    /**
     * Injects this fragment's dependencies the first time it is attached.
     */
    protected void injectOnce() {
        // Reached from both onAttach overloads; only the first call injects.
        if (!injected) {
            injected = true;
            ((ViewInjector) generatedComponent())
                    .injectViewModelComponent((SearchResultFragment) UnsafeCasts.unsafeCast(this));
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
        // Cloning keeps the inflater's settings but swaps in the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c for views
        // inflated here.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
