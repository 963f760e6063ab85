package clock

import android.content.Context

/**
 * The time the request tokens are built from. Nothing in the app learns the server's offset, so it
 * reads the device clock.
 */
class ServerClock private constructor() {
    val millis: Long get() = System.currentTimeMillis()

    companion object {
        private val instance = ServerClock()

        @JvmStatic
        fun getInstance(context: Context): ServerClock = instance
    }
}
