package com.tp.tracking.event

/**
 * The value string is what gets reported under tp_ads_type.
 */
enum class AdsType(val value: String) {
    BANNER("banner"),
    REWARDED("rewarded"),
    REWARDED_REALTIME("rewarded_realtime"),
    REWARDED_INTER("rewarded_inter"),
    REWARDED_INTER_REALTIME("rewarded_inter_realtime");

    companion object {
        fun getValue(adsType: AdsType) = adsType.value
    }
}
