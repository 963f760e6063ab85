/*
 * Base fragment for DetailFragment that gives it a Hilt fragment component, a context wrapper
 * carrying that component, and one-time field injection. On attach it builds the wrapper around
 * the host context and then injects. getContext and the layout inflater hand out wrapped contexts,
 * so lookups from this fragment and its views reach its component. The component manager is
 * created lazily under its own lock, and default ViewModels go through Hilt's fragment factory.
 */
package com.welmevan.funny.collections.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

public abstract class HiltDetailFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Built once by createContextWrapper and then kept; it is never cleared.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from Hilt's getContext flag when the wrapper is built. When true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean contextAvailable;
    /**
     * Creates a new FragmentComponentManager instance for this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * The flag is set before injecting, so whichever onAttach overload runs first injects and the
     * other does nothing.
     */
    private boolean injected = false;

    /**
     * Returns the ComponentManager that manages this Fragment.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null when the host context is null and the flag is false, for example before the
        // first attach; with the flag true, a detached fragment still gets its old wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // An attach can reach both onAttach overloads; the null check in createContextWrapper and
        // the injected flag turn the second call into a no-op.
        super.onAttach(context);
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException if a wrapper already exists for a different activity, as
        // happens when one fragment instance is attached again to a new activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // the fragment component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void createContextWrapper() {
        // Only the first call builds the wrapper. Later attaches reuse it, which is why
        // onAttach(Activity) checks that the activity is the same.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectIfNeeded(){
        if (!injected) {
            // The cast needs the generated component to implement DetailFragmentComponent and this
            // object to be a DetailFragment. Otherwise a ClassCastException is thrown with
            // injected already true.
            injected = true;
            ((DetailFragmentComponent) generatedComponent()).injectFragment((DetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
