package app.config

/**
 * The country the catalogue is served for, as an ISO code; "OT" (other) until the app learns it.
 */
object LocaleConfig {
    var countryCode: String = "OT"
    var debugMode: Boolean = false
}
