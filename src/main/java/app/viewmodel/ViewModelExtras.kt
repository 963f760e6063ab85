package app.viewmodel

/**
 * Entries live in this base map; subclasses read and write it through getMap().
 */
abstract class ViewModelExtras {
    private val map: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

    fun getMap() = map

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    interface ExtrasKey<T>

    /**
     * Singleton to provide empty Extras, in case no extras were created for the ViewModel.
     */
    internal object EmptyExtras : ViewModelExtras() {
        // Always null, even if entries were put into its map through getMap().
        override fun <T> get(key: ExtrasKey<T>): T? = null // Empty Option
    }
}
