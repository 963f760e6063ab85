package app.ads

/**
 * Receiver of the app's Firebase accessors: Firebase.app (AppKt.kt) and Firebase.analytics
 * (analytics/AnalyticsKt.kt).
 */
object Firebase
