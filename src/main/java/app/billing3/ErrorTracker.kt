package app.billing3

/** Notes the error codes of failed subscription checks in the log. */
class ErrorTracker {

    fun trackError(code: Int?) {
        AppLogger.info("Iap: subscription check failed, code: $code")
    }

    companion object {
        private var instance: ErrorTracker? = null

        fun getInstance(): ErrorTracker? {
            if (instance == null) {
                instance = ErrorTracker()
            }
            return instance
        }
    }
}
