package app.veltedor

object ClassCaches {
    /**
     * Fixed at false, so create always returns SynchronizedClassCache, whatever the probe finds.
     */
    private const val USE_CLASSVALUE = false

    init {
        // Probes for java.lang.ClassValue; the outcome is not used.
        runCatching { Class.forName("java.lang.ClassValue") }.map { true }.getOrDefault(false)
    }

    /**
     * Creates a per-class cache that fills entries with [compute].
     */
    fun <V : Any> create(compute: (Class<*>) -> V): ClassCache<V> =
        if (USE_CLASSVALUE) ClassValueCache(compute) else SynchronizedClassCache(compute)
}
