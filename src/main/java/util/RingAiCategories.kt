package util

/**
 * Per country (upper-case ISO code), the id of the catalogue category that holds AI-sung
 * ringtones: one table for the global data set, one for each country's local data set. No table
 * ships with the app yet, so no country has such a category.
 */
object RingAiCategories {
    fun globalCategories(): Map<String, String> = emptyMap()

    fun localCategories(): Map<String, String> = emptyMap()
}
