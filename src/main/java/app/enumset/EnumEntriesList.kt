/*
 * Presents a fixed array of enum constants as a read-only list, finding elements by using each
 * constant's ordinal as its array index instead of scanning.
 */
package app.enumset

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    /**
     * Present only if the slot at its ordinal holds this exact instance; an out-of-range ordinal
     * gives false.
     */
    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override fun get(index: Int): T {
        AbstractList.a.b(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (ordinal !in entries.indices) return -1
        if (entries[ordinal] !== element) return -1
        return ordinal
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
