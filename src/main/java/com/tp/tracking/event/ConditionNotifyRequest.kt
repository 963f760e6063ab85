package com.tp.tracking.event

/**
 * Each constant carries its lowercase string in value, for example VIEW_IAP maps to "view_iap" and
 * NONE to "none".
 */
enum class ConditionNotifyRequest(val value: String) {
    /**
     * only to download, don't perform any activity
     */
    NONE("none"),

    /**
     * have to download sound before specific request, ex: call, sms, etc...
     */
    DOWNLOAD("download"),

    /**
     * add the sound to favorite and also download
     */
    FAVORITE("favorite"),

    /**
     * rate sound and also download
     */
    RATE("rate"),

    /**
     * view page IAP, not buy
     */
    VIEW_IAP("view_iap");

    companion object {
        fun getValue(condition: ConditionNotifyRequest): String {
            return condition.value
        }
    }
}
