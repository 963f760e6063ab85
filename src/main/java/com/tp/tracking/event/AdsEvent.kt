/*
 * Carries one ad show report. The Builder collects values through chained setters, and build()
 * makes the event, whose init copies each builder field into a private field, and then validates
 * it. Each field is tagged with the Key it is reported under, and Mandatory marks the fields that
 * must hold a value; validate() and toBundle() come from ProcessEvent. Because values are copied
 * at build time, changing the builder afterwards does not alter an event already built, and the
 * same builder can build again.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The ad show event. Built only through Builder.build(), which validates after init has copied
 * the builder fields.
 */
class AdsEvent private constructor(builder: Builder) : BaseEvent<AdsEvent.Builder>(builder) {
    /**
     * Always ADS and never taken from the builder, so every AdsEvent reports the same content
     * type.
     */
    @Mandatory
    @Key(key = "tp_content_type")
    private val contentType: ContentType = ContentType.ADS

    /**
     * Mandatory fields are still nullable here, because the builder starts them as null; a missing
     * one is left for validate() to deal with.
     */
    @Mandatory
    @Key(key = "tp_ads_type")
    private val adType: AdsType?

    @Mandatory
    @Key(key = "tp_ad_unit_id")
    private val adsUnit: String?

    @Mandatory
    @Key(key = "tp_isload")
    private val loadAd: StatusType?

    @Mandatory
    @Key(key = "tp_show")
    private val showAds: StatusType?

    @Key(key = "tp_code_status")
    private val codeStatus: Int?

    @Key(key = "tp_first_show")
    private val firstShow: StatusType?

    @Key(key = "tp_ads_position")
    private val adPosition: UIType?

    @Key(key = "tp_ad_index")
    private val adIndex: Int?

    @Key(key = "tp_time_show_inter")
    private val timeShowInter: Int?

    @Key(key = "tp_request_ads")
    private val requestAds: StatusType?

    @Mandatory
    @Key(key = "tp_app_id")
    private val appId: String?

    @Mandatory
    @Key(key = "tp_mobile_id")
    private val mobileId: String?

    @Mandatory
    @Key(key = "tp_country")
    private val country: String?

    @Key(key = "tp_range_age")
    private val age: AgeUser?

    @Mandatory
    @Key(key = "tp_event_order")
    private val eventOder: Int

    /**
     * Runs after contentType is set, because Kotlin initializes properties and init blocks in
     * declaration order. Every other field is copied here.
     */
    init {
        adType = builder.adType
        adsUnit = builder.adsUnit
        loadAd = builder.loadAd
        showAds = builder.showAds
        codeStatus = builder.codeStatus
        firstShow = builder.firstShow
        adPosition = builder.adPosition
        adIndex = builder.adIndex
        timeShowInter = builder.timeShowInter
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

    class Builder : BaseBuilder<Builder>() {
        var adType: AdsType? = null
        var adsUnit: String? = null
        var loadAd: StatusType? = null
        var showAds: StatusType? = null
        var codeStatus: Int? = null
        var firstShow: StatusType? = null
        var adPosition: UIType? = null
        var adIndex: Int? = null
        var timeShowInter: Int? = null
        /**
         * Defaults to StatusType.NULL rather than null, so requestAds always has a value even if
         * requestAd() is never called.
         */
        var requestAd: StatusType = StatusType.NULL

        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        fun adsType(adsType: AdsType) = apply { this.adType = adsType }

        fun adsUnit(adsUnit: String) = apply { this.adsUnit = adsUnit }

        fun loadAd(loadAd: StatusType) = apply { this.loadAd = loadAd }

        fun showAds(showAds: StatusType) = apply { this.showAds = showAds }

        fun codeStatus(codeStatus: Int?) = apply { this.codeStatus = codeStatus }

        fun firstShow(firstShow: StatusType?) = apply { this.firstShow = firstShow }

        fun adPosition(adPosition: UIType?) = apply { this.adPosition = adPosition }

        fun adIndex(adIndex: Int?) = apply { this.adIndex = adIndex }

        fun timeShowInter(timeShowInter: Int?) = apply { this.timeShowInter = timeShowInter }

        fun requestAd(requestAd: StatusType) = apply { this.requestAd = requestAd }

        fun appId(appId: String) = apply { this.appId = appId }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        fun country(country: String) = apply { this.country = country }

        /**
         * AGE_NONE is dropped: ageUser(AGE_45) followed by ageUser(AGE_NONE) leaves AGE_45, and
         * AGE_NONE alone leaves null, so no age is reported.
         */
        fun ageUser(ageUser: AgeUser) = apply { if (ageUser != AgeUser.AGE_NONE) this.ageUser = ageUser }

        /**
         * Stored in eventOder; if this is never called, the order is 0.
         */
        fun eventOrder(order: Int) = apply { this.eventOder = order }

        /**
         * validate() runs on the finished event, after init has copied every field, so it checks
         * the copied values rather than the builder's.
         */
        fun build(): AdsEvent {
            val event = AdsEvent(this)
            event.validate()
            return event
        }
    }
}
