package com.welmevan.funny.collections.ui.splash;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import df.b_2;
import df.d_2;

/**
 * Base for SplashActivity. It injects members once, when a context becomes available, and keeps
 * one component manager per instance.
 */
public abstract class SplashBaseActivity<VB extends u1.a_2, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements b_2 {

    private volatile af.a_2 componentManager;

    private final Object componentLock = new Object();

    /**
     * Plain field, not volatile. It is only read and written inside inject.
     */
    private boolean injected = false;

    SplashBaseActivity(){
        // Registered in the constructor so the listener is in place before any context is
        // delivered.
        registerInjectionListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    // Lazily creates the component manager using double-checked locking.
    public final af.a_2 getComponentManager() {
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
     * Runs under componentLock, at most once per instance, from getComponentManager. An override
     * is therefore used for that single creation.
     */
    protected af.a_2 createComponentManager() {
        return new af.a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so if injection throws it is never
            // attempted again.
            injected = true;
            // Throws ClassCastException unless d() returns a SplashActivityInjector. The cast
            // below likewise requires a SplashActivity.
            SplashActivityInjector injector = ( (SplashActivityInjector) d());
            injector.injectSplashActivity((SplashActivity) d_2.a(this));
        }
    }

    @Override
    public final Object d() {
        // Goes through getComponentManager, so the manager is created on the first call here if
        // not earlier.
        return getComponentManager().d();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ze.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
