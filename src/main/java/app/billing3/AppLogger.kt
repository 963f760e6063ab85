package app.billing3

object AppLogger {
    /**
     * Info and error output share this one tag.
     */
    private const val TAG = "appInfo"

    fun info(message: String?, vararg logs: kotlin.Any?) {
        tk.a_2.e(TAG).a(message, *logs)
    }

    fun error(message: String?, vararg logs: kotlin.Any?) {
        tk.a_2.e(TAG).b(message, *logs)
    }

    fun flush() {
        tk.a_2.f()
    }
}
