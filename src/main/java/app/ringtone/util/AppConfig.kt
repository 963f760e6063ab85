/*
 * Holds fixed request settings shared across the app: the API base URL, sort tokens, navigation
 * targets, and tables that map country codes to ids. Everything lives on singleton objects, so
 * values are read directly and nothing has to be initialised first.
 */
package app.ringtone.util

object AppConfig {
    /**
     * This is a var, so readers get whatever value was last assigned rather than a fixed constant.
     */
    var baseUrl: String = "https://api.example/rest/"
    private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    object SortConfig {
        val sortNew = "topnew.d"
        val sortTopDown = "topdown.d"

        private val sortNewAlt = "topnew.d"
        private val sortNewAlt2 = "topnew.d"
    }

    /**
     * The values come in pairs: each TO_ target carries its plain counterpart's value with a
     * leading "#", for example TO_TOP_DOWN is "#topdown" and TOP_DOWN is "topdown".
     */
    enum class NavigationTarget(val value:String) {
        TO_NEW_RING("#newringtone"),
        TO_TOP_DOWN("#topdown"),
        NEW_RING("newringtone"),
        TOP_DOWN("topdown")
    }

    /**
     * Keys are two-letter country codes and values are id strings, numbered consecutively from
     * 10614 to 10638; Map.get returns null for any code that is not listed.
     */
    val countryIds = mapOf(
        "FR" to "10614",
        "IT" to "10615",
        "US" to "10616",
        "GB" to "10617",
        "DE" to "10618",
        "RU" to "10619",
        "AU" to "10620",
        "CA" to "10621",
        "BR" to "10622",
        "ES" to "10623",
        "MX" to "10624",
        "CO" to "10625",
        "PL" to "10626",
        "TR" to "10627",
        "TH" to "10628",
        "KR" to "10629",
        "UA" to "10630",
        "JP" to "10631",
        "TW" to "10632",
        "HU" to "10633",
        "MY" to "10634",
        "CL" to "10635",
        "PE" to "10636",
        "CU" to "10637",
        "RO" to "10638"
    )

    /**
     * This second table uses its own id range, 10288 to 10303, and no key appears in both maps, so
     * a code resolves in at most one of them.
     */
    val otherCountryIds = mapOf(
        "OT" to "10288",
        "VN" to "10289",
        "PK" to "10290",
        "PH" to "10291",
        "IN" to "10292",
        "BE" to "10293",
        "CZ" to "10294",
        "AR" to "10295",
        "ID" to "10296",
        "NL" to "10297",
        "SA" to "10298",
        "CH" to "10299",
        "AT" to "10300",
        "HK" to "10301",
        "IL" to "10302",
        "SE" to "10303",
    )

    val typeIdKeys = listOf(
        "NativeAdTypeId",
        "categoryTypeId",
        "collectionLocalTypeId",
        "collectionTopTypeId",
        "titleCollectionTypeId",
        "LoadingItemNameId",
        "moreAppHomeTypeId"
    )
}
