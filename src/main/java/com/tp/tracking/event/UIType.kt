/*
 * Lists the screens and dialogs a tracked action can come from, each paired with the lowercase
 * string that is recorded as its value.
 */
package com.tp.tracking.event

enum class UIType(val value: String) {
    NONE("none"),
    HOME("home"),
    TRENDS("trends"),
    PREMIUM("premium"),
    NEWRINGTONE("newringtone"),
    TOPDOWN("topdown"),
    NOTIFICATION("notification"),
    SEARCH("search"),
    REQUESTLIST("requestlist"),
    DOWNLOADED("downloaded"),
    /**
     * The recorded value is "favorites", plural, unlike the constant name.
     */
    FAVORITE("favorites"),
    FAQ("faq"),
    POLICY("policy"),
    REQUEST_NEW_RING("requestnewring"),
    SETTING_SUCCESS("settingsuccess"),
    SETTING("setting"),
    SPLASH("splash"),
    CATEGORY("category"),
    COLLECTION("collection"),
    HASHTAG("hashtag"),
    BACKGROUND("background"),
    LIST("list"),
    DETAIL("detail"),
    PERSONAL("personal"),
    AGE("age"),
    WELCOME("welcome"),
    DIALOG_DOWNLOAD_RWD("dialog_downloadrwd"),
    HOME_FREE_TRIAL("home_freetrial");

    companion object {
        /**
         * Returns the same string as reading value directly on the constant.
         */
        fun getValue(fromUI: UIType): String {
            return fromUI.value
        }
    }
}
