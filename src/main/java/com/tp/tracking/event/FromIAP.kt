/*
 * Enumerates the sources from which the in-app purchase flow can be opened. Each source carries a
 * short string, and event fields such as tp_from_ui report that string instead of the enum name.
 */
package com.tp.tracking.event

enum class FromIAP(val value: String) {
    DIALOG_REWARD("dialogRw"),
    DIALOG_REQUEST_REWARD("dialogRwRequest"),
    DIALOG_REWARD_EXPLAIN("dialogRwExp"),
    LEFT_MENU("leftmenu"),
    REQUEST("request"),
    REQUEST_EXP("requestExp"),
    SETTING("setting"),
    TOP_BAR("topBar"),
    NTF_IN_APP("ntfInApp"),
    NTF_OUT_APP("ntfOutApp"),
    PREMIUM("premium"),
    EXPIRE_VIP("expireVip"),
    DETAIL_BANNER("detailBanner"),
    DOWNLOAD("download"),
    FAVORITE("favorites"),
    BACKDETAIL("backdetail"),
    BANNER_PREMIUM("bannerpremium"),
    HOME("home"),
    HOME_FREE_TRIAL("home_freetrial"),
    TRY_FREE("tryfree"),
    DIALOG_REWARD_VIP("dialogRwVip"),
    GIFT("gift"),
    DETAIL_BANNER_FREE_TRIAL("detailbanner_freetrial"),
    BACK_DETAIL_FREE_TRIAL("backdetail_freetrial"),
    BANNER_PROFILE("banner_profile"),
    BANNER_PROFILE_FREE_TRIAL("banner_profile_freetrial");

    companion object {
        /**
         * Returns the constant's string, the same as reading value directly; for example,
         * getValue(HOME_FREE_TRIAL) gives home_freetrial.
         */
        fun getValue(fromUI: FromIAP): String {
            return fromUI.value
        }
    }
}
