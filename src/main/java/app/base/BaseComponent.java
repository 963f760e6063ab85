/*
 * Abstract type that joins Hilt's activity-retained component interface with its builder and
 * lifecycle entry points; it declares no members of its own.
 */
package app.base;

public abstract class BaseComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
