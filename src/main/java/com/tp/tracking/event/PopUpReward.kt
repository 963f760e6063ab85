/*
 * Popup kinds with the string code sent for each. ProcessEvent reads the value property through
 * its generated getValue() accessor.
 */
package com.tp.tracking.event

enum class PopUpReward(val value: String) {
    REQUIRE("require_ads"),
    EXPLAIN("explain_ads"),
    REQUEST_AD("request_ads"),
    REQUEST_EXP_AD("request_exp_ads"),
    DOWNLOAD_VIP("download_vip"),
    GIFT("gift"),
    BANNER_VIP("banner_vip"),
    REQUIRE_ADS_VIP("require_ads_vip"),
    EXPLAIN_ADS_VIP("explain_ads_vip"),
    NONE("none");
    companion object {
        fun getValue(inPopup: PopUpReward) = inPopup.value
    }
}
