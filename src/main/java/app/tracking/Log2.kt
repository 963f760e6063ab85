package app.tracking

class Log2 {
    // Logging is disabled; all messages are discarded.
    companion object Logger {
        fun log(msg: String) {
        }

        fun info(msg: String) {
        }

        /**
         * The tag is dropped along with the message.
         */
        fun error(tag: String?, msg: String) {
        }
    }
}
