/*
 * Base activity for DetailActivity that creates a Hilt activity component on demand and injects
 * the activity once. The constructor registers a listener so injection happens when the context
 * becomes available. injectIfNeeded casts the generated component to DetailActivityComponent and
 * passes this activity, cast to DetailActivity. ViewModels requested without an explicit factory
 * go through Hilt's activity factory, which wraps the default one.
 */
package com.welmevan.funny.collections.ui.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDetailActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created lazily with double-checked locking on componentManagerLock; volatile so other
     * threads see a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Creates a new ActivityComponentManager instance for this Activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltDetailActivity() {
        super();

        // Register a context listener.
        registerContextListener();
    }

    /**
     * Registers a context listener that injects once a context is available.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded(){
        if (!injected) {
            // The flag is set before injecting, so later calls do nothing. A failed cast throws a
            // ClassCastException with injected already true, so injection is not retried.
            injected = true;
            ((DetailActivityComponent) generatedComponent()).injectActivity((DetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
