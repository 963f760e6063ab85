package app.billing3

/**
 * What the Application hands the in-app billing module: the request token and the IAP server
 * (the stored value), which the app stores in the billing preferences as it reads it.
 */
interface TextPair {
    fun provideToken(): String

    fun provideStoredValue(): String

    /**
     * Has the app store its IAP server in the billing preferences, where ApiClient2 reads it.
     */
    fun prepareIapConfig() {
        provideStoredValue()
    }
}
