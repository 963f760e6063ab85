/*
 * Maps each screen of the app to the lowercase string used as its tracking value, which getValue
 * returns. TRENDS and TRENDING both carry "trends", so that string alone does not tell which
 * constant was used.
 */
package com.tp.tracking.event

enum class ScreenName(val value:String) {
    HOME("home"), NEW_RINGTONE("newringtone"), TOPDOWN("topdown"), TRENDS("trends"), DETAIL("detail"), SETTING_SUCCESS("settingsuccess"),
    COLLECTION("collection"), CATEGORY("category"), SEARCH("search"), SEARCH_RESULT("searchresult"), PERSONAL("personal"), DOWNLOAD("downloaded"),
    FAVORITE("favorites"), SETTINGS("settings"), FAQ("faq"), POLICY("policy"), REQUEST_NEW_RING("requestnewring"), NEW("new"),TRENDING("trends");
    companion object {
        fun getValue(screenName : ScreenName) = screenName.value
    }
}
