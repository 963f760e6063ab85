/*
 * Supplies a fixed, hard-coded set of 44 event name strings through the EventCatalog contract.
 * Each instance builds its list once, when it is constructed, and getEventNames hands that list
 * out unchanged.
 */
package app.analytics2

class ReportedEventCatalog : EventCatalog() {
    // Names of the analytics events this catalog reports.
    private val eventNames: ArrayList<String> = arrayListOf(
        "ev2_g1_ads_load",
        "ev2_g1_ads_show",
        "ev2_g8_invite_rw_vip",
        "ev2_g3_search",
        "ev2_g3_search_unexpect",
        "ev2_g2_play",
        "ev2_g2_down",
        "ev2_g2_setting",
        "ev2_g2_wallpaper_detail",
        "ev2_g2_wallpaper_play",
        "ev2_g2_request_ring",
        "ev2_g4_iap",
        "ev2_g4_cancel_iap",
        "ev2_g5_loadconfig",
        "ev2_g5_homepage",
        "ev2_g5_permission_cmp",
        "ev2_g6_loadapi",
        "ev2_g6_failtokenapi",
        "ev2_g6_loadcountry",
        "ev2_g7_notify",
        "ev2_g7_notify_request_permission",
        "ev2_g8_openapp",
        "ev2_g8_gotoscreen",
        "ev2_g8_delete_account",
        "ev2_g8_24h_vip",
        "ev2_g9_usetime_1",
        "ev2_g9_usetime_2",
        "ev2_g9_usetime_3",
        "ev2_g9_usetime_4",
        "ev2_g9_usetime_5",
        "ev2_g9_usetime_6",
        "ev2_g9_reopen_1",
        "ev2_g9_reopen_2",
        "ev2_g9_reopen_3",
        "ev2_g9_reopen_4",
        "ev2_g9_reopen_5",
        "ev2_g9_play_count",
        "ev2_g9_down_count",
        "ev2_g9_daily_ads_rev",
        "ev2_g9_iap",
        "ev2_g9_iap_month",
        "ev2_g9_iap_year",
        "ev2_g10_ad_impression_info",
        "ev2_g10_installv2",
    )

    /**
     * Returns the backing ArrayList itself, not a copy, so every call gives the same instance in
     * declaration order. The List return type only hides the mutating methods from callers.
     */
    override fun getEventNames(): List<String> {
        return eventNames
    }

    /**
     * An empty companion object, which lets code declare extension functions on
     * ReportedEventCatalog.Companion.
     */
    companion object
}
