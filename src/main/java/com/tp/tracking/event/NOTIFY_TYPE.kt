/*
 * Lists notification kinds with the string reported for each, which getValue returns.
 */
package com.tp.tracking.event

enum class NOTIFY_TYPE(val value: String) {
    D1("D1"),
    D2("D2"),
    M10("10M"),
    HOUR_1("1h"),
    HOUR_24("24h"),
    HOUR_48("48h"),
    /**
     * SETTING_7D below carries the same "7dayset" string, so the reported value alone does not
     * tell these two apart.
     */
    SET("7dayset"),
    WEEKLY("weekly"),
    OPTION("option"),
    SALEOFF("saleoff"),
    M30("30m"),
    D1_IAP("d1_iap"),
    D1_COLLECTION("d1_collection"),
    D4_FAVORITE("d4_favorite"),
    D15("D15"),
    DYNAMIC_3D("dynamic_3D"),
    DYNAMIC_7D("dynamic_7D"),
    DYNAMIC_10D("dynamic_10D"),
    REMIND_IAP("remind_iap"),
    MEDIA("media"),
    D8("D8"),
    SATURDAY("saturday"),
    ONE_M("1m"),
    SETTING_7D("7dayset"),
    SET_NOTI("set_noti");

    companion object {
        fun getValue(type: NOTIFY_TYPE): String {
            return type.value
        }
    }
}
