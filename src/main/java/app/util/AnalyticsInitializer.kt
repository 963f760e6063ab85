package app.util

import android.content.Context

/**
 * Holds the application context that the analytics accessors (Firebase.app, Firebase.analytics)
 * read. initialize() runs first, as EventTracker does before it fetches FirebaseAnalytics.
 */
class AnalyticsInitializer private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var instance: AnalyticsInitializer? = null

        // Later calls keep the first instance.
        fun initialize(context: Context): AnalyticsInitializer = instance ?: synchronized(this) {
            instance ?: AnalyticsInitializer(context.applicationContext).also { instance = it }
        }

        fun getInstance(): AnalyticsInitializer =
            checkNotNull(instance) { "AnalyticsInitializer.initialize(context) has not run" }
    }
}
