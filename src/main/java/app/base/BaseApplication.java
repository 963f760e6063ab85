package app.base;

import androidx.annotation.CallSuper;

import com.welmevan.funny.collections.MainApplication;

/**
 * Abstract application base that field-injects the MainApplication instance once, before the
 * superclass's onCreate runs. Subclasses that override onCreate must call super, or injection
 * never happens.
 */
public abstract class BaseApplication extends e1.b_2 implements df.b_2 {
    /**
     * Guards injectApplication; it is only ever set to true, never cleared.
     */
    private boolean injected = false;

    /**
     * The supplier passed in captures BaseApplication.this, so it can hand the application to the
     * module.
     */
    private final af.d_2 componentHolder = new af.d_2(
            new af.e_2() {
                @Override
                public Object get() {
                    // Each call to get() builds a new component from the builder.
                    return DaggerAppComponent.builder()
                            .applicationModule(new bf.a_2(BaseApplication.this))
                            .build();
                }
            }
    );

    public final af.d_2 getComponentHolder() {
        return componentHolder;
    }

    /**
     * Final, so every subclass hands out the object from the same holder.
     */
    @Override
    public final Object d() {
        return getComponentHolder().d();
    }

    // Runs the field injection only once, before the application is created.
    protected void injectApplication() {
        if (!injected) {
            // The flag is set before inject runs, so a second call does nothing, even when the
            // first inject threw.
            injected = true;
            // The object from d() must implement ApplicationInjector, or this cast throws
            // ClassCastException.
            ApplicationInjector injector =
                    (ApplicationInjector) d();
            // The value from df.d_2.a(this) must be a MainApplication, or this cast throws
            // ClassCastException.
            injector.inject((MainApplication) df.d_2.a(this));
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
