/*
 * Builds a writable copy of another extras object, so keys added with set never reach the source's
 * map.
 */
package app.viewmodel

import app.viewmodel.ViewModelExtras.EmptyExtras
import app.viewmodel.ViewModelExtras.ExtrasKey

class MutableExtras(initialExtras: ViewModelExtras = EmptyExtras) : ViewModelExtras() {

    init {
        super.getMap().putAll(initialExtras.getMap())
    }

    override fun <T> get(key: ExtrasKey<T>) = super.getMap()[key] as T?

    operator fun <T> set(key: ExtrasKey<T>, t: T) {
        super.getMap()[key] = t
    }
}
