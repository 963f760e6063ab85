package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.ViewModelExtras.EmptyExtras
import app.viewmodel.keys.ViewModelKeys
import kotlin.reflect.KClass

/**
 * Looks up view models in a [ViewModelStore] and creates missing ones with a factory.
 */
class ViewModelFetcher(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: ViewModelExtras,
) {
    /**
     * Creates or returns previously created viewModel using either:
     * the provided [factory]
     * the provided [store]
     * the provided [extras]
     * the preconfigured [key]
     */
    fun <T : ViewModel> getOrCreate(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass),
    ): T {
        @Suppress("UNCHECKED_CAST")
        val obj = store[key] as T?
        return when {
            // isInstance is false for null, so a missing entry or one of another class under this
            // key falls through to creation.
            modelClass.isInstance(obj) -> {
                // Let the factory refresh the existing instance.
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(obj as ViewModel)
                }
                obj as T
            }
            else -> {
                // Add the key used locally as a default option available to the AndroidX Factory.
                val extrasWithKey = MutableExtras(extras).apply {
                    set(ViewModelKeys.ViewModelKey, key)
                }
                // Create with the extras; on an Error retry without them.
                val viewModel = try {
                    // Only Error is caught, not Exception. The retry drops both the caller's
                    // extras and the key.
                    factory.create(modelClass, extras = extrasWithKey)
                } catch (e: Error) {
                    factory.create(modelClass, extras = EmptyExtras)
                }
                // Replaces any entry of another class stored under the same key.
                store.put(key, viewModel)
                viewModel
            }
        }
    }
}
