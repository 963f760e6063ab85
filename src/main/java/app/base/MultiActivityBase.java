/*
 * Abstract type that merges the injector interfaces of the detail, main and splash activities with
 * Hilt's activity component and its view-model and fragment-builder entry points, so that one
 * implementation can inject all three activities. It declares no members.
 */
package app.base;

import com.welmevan.funny.collections.ui.detail.DetailActivityComponent;
import com.welmevan.funny.collections.ui.main.MainActivityInjector;
import com.welmevan.funny.collections.ui.splash.SplashActivityInjector;

public abstract class MultiActivityBase implements
        DetailActivityComponent,
        MainActivityInjector,
        SplashActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
