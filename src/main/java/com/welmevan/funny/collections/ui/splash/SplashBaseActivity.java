/*
 * Base activity that gives SplashActivity its dependencies through a lazily created Hilt activity
 * component. The constructor registers a context-available listener, which calls inject. inject
 * asks the object from generatedComponent for a SplashActivityInjector and hands it this activity,
 * once per instance. The component manager is created on first demand and shared by later calls.
 * The default view model factory is routed through Hilt so view models can be injected too.
 */
package com.welmevan.funny.collections.ui.splash;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashBaseActivity<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Created on the first call to getComponentManager; volatile so the lock-free first check
     * reads a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Private lock used only while creating componentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Makes inject run its body once; later calls, from the listener or a subclass, do nothing.
     */
    private boolean injected = false;

    /**
     * Registering in the constructor ensures injection happens when the context first becomes
     * available, before subclass code runs in onCreate.
     */
    SplashBaseActivity(){
        registerInjectionListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Lazily creates the component manager using double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; getComponentManager calls it at most
     * once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless generatedComponent() returns a SplashActivityInjector. The cast
            // below likewise requires a SplashActivity.
            SplashActivityInjector injector = ( (SplashActivityInjector) generatedComponent());
            injector.injectSplashActivity((SplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt as the delegate, so Hilt's activity factory sits in
        // front of it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
