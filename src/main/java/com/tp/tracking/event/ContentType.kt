package com.tp.tracking.event

/**
 * value does not follow the constant name, for example DATA_PRO gives "PelvoRia" and ADS gives
 * "Ads", so name and value are not interchangeable.
 */
enum class ContentType(val value: String) {
    /**
     * Ads, reward ads
     */
    ADS("Ads"),

    /**
     * site data controller
     */
    DATA_PRO("PelvoRia"),

    /**
     * server server data controller
     */
    DATA_SITE("RingSite"),

    /**
     * Data ringtone, hows, video, luutru, backup
     */
    RING_GLOBAL("RingGlobal"),
    /**
     * Data ringtone search hashtag
     */
    RING_HASHTAG("RingHashtag"),
    /**
     * Data of AI
     */
    RING_AI("RingAI");


    companion object {
        fun getValue(appType: ContentType) = appType.value
    }
}
