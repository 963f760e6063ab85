package app.ringtone.util

import android.content.Context
import app.notify.NotificationScheduler

object AppInitializer {
    /**
     * Start-time setup that must exist before any screen or worker posts a notification: the
     * app's notification channel. Safe to call more than once.
     */
    @JvmStatic
    fun initialize(context: Context) {
        NotificationScheduler.ensureNotificationChannel(context.applicationContext ?: context)
    }
}
