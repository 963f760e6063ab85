/*
 * Joins Hilt's view-model component with its factory entry point; declares nothing itself.
 */
package app.base;

public abstract class BaseDelegate implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
