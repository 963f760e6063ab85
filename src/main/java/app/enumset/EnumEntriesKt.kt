package app.enumset

/**
 * Wraps the given enum constants into an [EnumEntries] list.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList(entries)
