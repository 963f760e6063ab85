/*
 * Abstract singleton-scoped component type. It joins ApplicationInjector, the type BaseApplication
 * casts its component to before injecting MainApplication, with Hilt's application-level entry
 * points.
 */
package app.base;

import javax.inject.Singleton;

@Singleton
public abstract class SingletonBase implements
        ApplicationInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
