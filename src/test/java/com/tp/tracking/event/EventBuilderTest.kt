/*
 * Exercises the tracking event builders without an Android runtime. build() must throw
 * IllegalStateException when a mandatory key is unset or reports null. LoadApiEvent's builder
 * works out its api name from an OkHttp URL instead of taking a string.
 */
package com.tp.tracking.event

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class EventBuilderTest {
    @Test
    fun buildFailsWhenAMandatoryKeyHasNoValue() {
        // No screen name.
        assertThrows(IllegalStateException::class.java) {
            GoToScreenEvent.builder().appId("a").mobileId("m").country("VN").build()
        }
        // A mandatory status whose reported value is null.
        assertThrows(IllegalStateException::class.java) {
            LoadAdsEvent.builder().adsUnit("unit").status(StatusType.NULL)
                .appId("a").mobileId("m").country("VN").build()
        }
    }

    @Test
    fun apiNameIsTakenFromTheRequestUrl() {
        // The host is the same in every case, so the name depends only on the path and query. The
        // same "/v1/ringtones" prefix gives "ringofcategory" with a query and "ringtones" with a
        // "/download" segment.
        fun apiName(url: String) = LoadApiEvent.builder().apiName(url.toHttpUrl()).apiName
        assertEquals("downloadedfile", apiName("https://h.example/v1/ringstorage/a.mp3"))
        assertEquals("tpcountry", apiName("https://h.example/api/countrycode"))
        assertEquals("ringofcategory", apiName("https://h.example/v1/ringtones?cat=3"))
        assertEquals("ringtones", apiName("https://h.example/v1/ringtones/download"))
        assertEquals("home", apiName("https://h.example/v1/home"))
        assertEquals("defaultrings", apiName("https://h.example/defaultrings"))
    }
}
