/*
 * Abstract cache contract mapping each Class key to a value of type V.
 */
package app.veltedor

abstract class ClassCache<V> {
    abstract fun get(key: Class<*>): V
}
