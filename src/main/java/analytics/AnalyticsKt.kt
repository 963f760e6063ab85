/*
 * Provides one shared FirebaseAnalytics instance through an extension property on Firebase,
 * created on first read from the application context using double-checked locking.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.Firebase
import app.ads.app

@Volatile
private var instance: FirebaseAnalytics? = null
private val lock = Any()

val Firebase.analytics: FirebaseAnalytics
    get() {
        instance ?: synchronized(lock) {
            instance ?: FirebaseAnalytics.getInstance(Firebase.app.applicationContext).also {
                instance = it
            }
        }

        return instance!!
    }
