/*
 * Unit-tests EventTracker by reading back the (name, bundle) pairs that FirebaseAnalytics records
 * for this context. It covers the fields stamped on every event, the per-event parameters, and the
 * rules that drop repeated or invalid events.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingRing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the current list.
     */
    private val logged get() = FirebaseAnalytics.getInstance(context).loggedEvents
    private lateinit var tracker: EventTracker

    @Before
    fun setUp() {
        // Emptied so that each test sees only its own events.
        logged.clear()
        // As AppModule provides it.
        tracker = EventTracker(context, ContentType.DATA_SITE, ContentGroupType.COLLECTION, "app-1", "mobile-1")
    }

    @Test
    fun screenEventReachesAnalyticsWithTheTrackerStamp() {
        // Set in lower case, reported upper-cased as VN.
        tracker.setCountry("vn")
        tracker.sendGoToScreenEvent(ScreenName.HOME, groupCollection = "top")
        // Set between the two sends, so the first event lacks tp_range_age and the second carries
        // it: tracker state is read at send time. tp_event_order likewise goes 0, then 1.
        tracker.setAgeUser(AgeUser.AGE_1824)
        tracker.sendGoToScreenEvent(ScreenName.SEARCH)

        // Destructuring takes the first two events, in send order.
        val (first, second) = logged.toList()
        assertEquals("ev2_g8_gotoscreen", first.first)
        with(first.second) {
            assertEquals("app-1", getString("tp_app_id"))
            assertEquals("mobile-1", getString("tp_mobile_id"))
            assertEquals("VN", getString("tp_country"))
            assertEquals("home", getString("tp_screen_name"))
            assertEquals("top", getString("tp_group_collection"))
            assertEquals(0, getInt("tp_event_order"))
            assertFalse(containsKey("tp_range_age"))
        }
        assertEquals("search", second.second.getString("tp_screen_name"))
        assertEquals(1, second.second.getInt("tp_event_order"))
        assertEquals(AgeUser.AGE_1824.value, second.second.getInt("tp_range_age"))
    }

    @Test
    fun playEventReportsThePlayedPercentAndRepeatsWithinASecondAreDropped() {
        val ring = TrackingRing().apply {
            id = "42"; fromUI = UIType.HOME; hometype = "new"; ringInGroup = "7"
            // With 1 of 3 played, tp_play_percent is 3334: a third in ten-thousandths, 3333.33,
            // taken up to the next whole number.
            currentPosition = 1; duration = 3
        }
        tracker.sendPlayEvent(ring)
        // Repeated at once, inside a second, so only one event is logged, as single() demands.
        tracker.sendPlayEvent(ring)

        val event = logged.single()
        val params = event.second
        assertEquals("ev2_g2_play", event.first)
        // The string id "42" is reported as an int.
        assertEquals(42, params.getInt("tp_ring_id"))
        assertEquals(3334, params.getInt("tp_play_percent"))
        assertEquals(1, params.getInt("tp_first_play"))
        assertEquals(1, params.getInt("tp_is_online"))
        // ringInGroup is reported under tp_group_collection.
        assertEquals("7", params.getString("tp_group_collection"))
        assertEquals("home", params.getString("tp_from_ui"))
    }

    @Test
    fun ringEventWithUnknownHomeTypeOrRingIdIsDropped() {
        // An empty home type drops the event, and so does id 0 with a valid home type below.
        // Nothing is logged until both are valid.
        val ring = TrackingRing().apply { id = "5"; hometype = "" }
        tracker.sendSettingEvent(ring, SettingStateType.SUCCESS)
        ring.hometype = "trends"
        ring.id = "0"
        tracker.sendSettingEvent(ring, SettingStateType.SUCCESS)
        assertTrue(logged.isEmpty())

        ring.id = "5"
        tracker.sendSettingEvent(ring, SettingStateType.SUCCESS)
        // SUCCESS is reported as the string success.
        assertEquals("success", logged.single().second.getString("tp_set_state"))
    }
}
