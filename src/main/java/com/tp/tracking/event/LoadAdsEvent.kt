/*
 * Describes one ad-load tracking event. Each private field carries a tp_ key through @Key, and
 * several fields are marked @Mandatory. Callers get a Builder from builder(), set values through
 * chained setters that each return the same Builder, and then call build(). build() passes the
 * Builder to the private constructor, whose init copies every Builder field into the event, and
 * then calls validate() on the result. Because the event can only be created through build(),
 * validate() always runs on a fully copied event before it is returned.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class LoadAdsEvent private constructor(builder: Builder): BaseEvent<LoadAdsEvent.Builder>(builder) {
    // The content type
    @Mandatory
    @Key(key = "tp_content_type")
    private val contentType: ContentType

    // The ads unit id
    @Mandatory
    @Key(key = "tp_ad_unit_id")
    private val adsUnit: String?

    // The ads type
    @Mandatory
    @Key(key = "tp_ads_type")
    private val adType: AdsType

    /**
     * Starts null and stays null unless status() is called on the Builder.
     */
    @Mandatory
    @Key(key = "tp_isload")
    private var status: StatusType?

    // The position of ads in app
    @Key(key = "tp_ads_position")
    private var adsPosition: String?

    // The retry count of ads
    @Key(key = "tp_retry_count")
    private var retryCount: Int? = 0

    /**
     * The null and 0 initializers here and on retryCount run first. init then replaces them with
     * the Builder values, whose defaults are 0 for both.
     */
    @Key(key = "tp_wait_time")
    private var waiTime: Int? = null

    @Key(key = "tp_time_load_native")
    private var timeLoadNative: Int?

    @Key(key = "tp_order_load_native")
    private var orderLoadNative: Int?


    @Key(key = "tp_request_ads")
    private var requestAds: StatusType?

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String?

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String?

    @Mandatory
    @Key(key = "tp_country")
    private var country: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int

    /**
     * Copies the Builder state once, so reassigning Builder fields later does not reach an event
     * that is already built.
     */
    init {
        adsUnit = builder.adsUnit
        contentType = builder.contentType
        adType = builder.adType
        status = builder.status
        retryCount = builder.retryCount
        adsPosition = builder.adsPosition
        waiTime = builder.waiTime
        timeLoadNative = builder.timeLoadNative
        orderLoadNative = builder.orderLoadNative
        requestAds = builder.requestAd
        appId = builder.appId
        mobileId = builder.mobileId
        country = builder.country
        age = builder.ageUser
        eventOder = builder.eventOder
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * Its fields are public vars, so values can also be assigned directly instead of through the
     * setters. The defaults are ADS content, BANNER ads, a StatusType.NULL request and event order
     * 0.
     */
    class Builder(): BaseBuilder<Builder>() {
        var contentType: ContentType = ContentType.ADS
        var adsUnit: String? = null
        var adType: AdsType = AdsType.BANNER
        var status: StatusType? = null
        var retryCount: Int? = 0
        var adsPosition: String? = null
        var waiTime: Int? = 0
        var timeLoadNative: Int? = 0
        var orderLoadNative: Int? = 0
        var requestAd: StatusType = StatusType.NULL

        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
            return this
        }

        /**
         * Takes a non-null String, but the stored adsUnit stays null if this is never called.
         */
        fun adsUnit(adsUnit: String): Builder {
            this.adsUnit = adsUnit
            return this
        }

        fun adsType(adsType: AdsType): Builder {
            this.adType = adsType
            return this
        }

        fun retryCount(retryCount: Int?): Builder {
            this.retryCount = retryCount
            return this
        }

        fun adsPosition(adsPosition: String?): Builder {
            this.adsPosition = adsPosition
            return this
        }

        fun waiTime(waiTime: Int?): Builder {
            this.waiTime = waiTime
            return this
        }

        fun timeLoadNative(timeLoadNative: Int?): Builder {
            this.timeLoadNative = timeLoadNative
            return this
        }

        fun orderLoadNative(orderLoadNative: Int?): Builder {
            this.orderLoadNative = orderLoadNative
            return this
        }

        fun requestAd(requestAd: StatusType): Builder {
            this.requestAd = requestAd
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        /**
         * AGE_NONE is ignored and keeps the previous value, which is null by default. Any other
         * argument, null included, replaces it, so calling ageUser(AGE_NONE) after an earlier real
         * age keeps that age.
         */
        fun ageUser(ageUser: AgeUser?): Builder {
            if(ageUser != AgeUser.AGE_NONE){
                this.ageUser = ageUser
            }
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun eventOrder(order: Int): Builder {
            eventOder = order
            return this
        }

        fun status(statusType: StatusType) :Builder {
            this.status = statusType
            return this
        }

        /**
         * Validation runs after construction, so it sees the values copied in init rather than the
         * Builder itself.
         */
        fun build(): LoadAdsEvent {
            val baseLoadAdsEvent = LoadAdsEvent(this)
            baseLoadAdsEvent.validate()
            return baseLoadAdsEvent
        }
    }
}
