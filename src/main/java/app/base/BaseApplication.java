package app.base;

import androidx.annotation.CallSuper;

import com.welmevan.funny.collections.MainApplication;

/**
 * Abstract application base that field-injects the MainApplication instance once, before the
 * superclass's onCreate runs. Subclasses that override onCreate must call super, or injection
 * never happens.
 */
public abstract class BaseApplication extends android.app.Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Guards injectApplication; it is only ever set to true, never cleared.
     */
    private boolean injected = false;

    /**
     * The supplier passed in captures BaseApplication.this, so it can hand the application to the
     * module.
     */
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentHolder = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
            new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    // Each call to get() builds a new component from the builder.
                    return DaggerAppComponent.builder()
                            .applicationModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            }
    );

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentHolder() {
        return componentHolder;
    }

    /**
     * Final, so every subclass hands out the object from the same holder.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    // Runs the field injection only once, before the application is created.
    protected void injectApplication() {
        if (!injected) {
            // The flag is set before inject runs, so a second call does nothing, even when the
            // first inject threw.
            injected = true;
            // The object from generatedComponent() must implement ApplicationInjector, or this cast throws
            // ClassCastException.
            ApplicationInjector injector =
                    (ApplicationInjector) generatedComponent();
            // The value from dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must be a MainApplication, or this cast throws
            // ClassCastException.
            injector.inject((MainApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Runs before super.onCreate so the injected fields are already set when the superclass's
        // onCreate runs.
        injectApplication();
        super.onCreate();
    }
}
