package app.ringtone.util

object ApiUrls {
    /**
     * System property that points the app at another catalogue server, for example the local
     * stand-in in stubs/catalogue-server (its baseUrl()). It must end with "/".
     */
    const val BASE_URL_PROPERTY = "catalogue.baseUrl"

    /** The catalogue REST root: the property when set, else AppConfig.baseUrl. */
    @JvmStatic
    fun getBaseUrl(): String =
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: AppConfig.baseUrl
}
