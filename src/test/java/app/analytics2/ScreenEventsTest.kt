package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.welmevan.funny.collections.ui.splash.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events the screens send reach the analytics stand-in with the parameters EventTracker builds. */
@RunWith(RobolectricTestRunner::class)
class ScreenEventsTest {
    @Test
    fun homeScreenViewReachesAnalyticsWithItsParameters() {
        val main = AppHost.launchToHome()
        val events = FirebaseAnalytics.getInstance(main).loggedEvents.toList()
        val home = events.last { it.first == "ev2_g8_gotoscreen" && it.second.get("tp_screen_name") == "home" }.second
        // The app's mobile id: the device id with the SDK level (AppModule.provideMobileId)
        assertTrue(home.get("tp_mobile_id").toString().endsWith("_sdk${android.os.Build.VERSION.SDK_INT}"))
        assertTrue(home.get("tp_app_id").toString().isNotEmpty())
        assertTrue(home.containsKey("tp_event_order"))
        assertTrue(home.containsKey("tp_country"))
    }
}
