/*
 * Holds billing, subscription and sale-off state as delegated properties backed by the
 * "billing_pref" preferences file, each under a fixed key. getInstance hands out one shared
 * object, so all callers read and write the same values.
 */
package app.billing2

import android.content.Context

/**
 * A fixed file name keeps the stored data independent of this class's name, which the base class
 * would otherwise use.
 */
class BillingPreferences(context: Context) : BasePreferences(context, "billing_pref") {
    /**
     * Although the property is declared Long?, an unset key reads as the longPref default of 0,
     * not null.
     */
    var lastCheckUserSubscription: Long? by longPref(prefKey = "lastCheckUserSubscription")
    var isActiveSaleOffFromConfig: Boolean? by booleanPref(prefKey = "isActiveSaleOff")
    var runningSaleOff: Boolean? by booleanPref(prefKey = "isSaleOff")
    var lastSaleOffTime: Long? by longPref(prefKey = "lastSaleOffTime")

    var isActiveViewVIPUser: Boolean? by booleanPref(prefKey = "active_view_vip")
    var isUserCareSaleOff: Boolean? by booleanPref(prefKey = "user_care_sale_off")
    var isVip: Boolean? by booleanPref(prefKey = "isVip")
    var isPendingSaleOffAlert: Boolean? by booleanPref(prefKey = "pending_sale_off_alert")
    var isPendingSaleOffMonthAlert: Boolean? by booleanPref(prefKey = "pending_sale_off_year_alert")
    var isShowedSaleOffMonth: Boolean? by booleanPref(prefKey = "is_showed_sale_off_month")

    /**
     * Reads as "none" until a value is stored under this key.
     */
    var buySkuType: String? by stringPref(prefKey = "bySkuType", defaultValue = "none")
    var countOpenIapScreen: Int? by intPref(prefKey = "countOpenIapScreen")
    var countInitBilling: Int? by intPref(prefKey = "countInitBilling")
    var typeShowUI: Int? by intPref(prefKey = "typeShowUI")
    var iAPServer: String? by stringPref(prefKey = "iAPServer", defaultValue = "https://billing.example/iap-subcription/rest/")
    /**
     * Unlike the other flags, this one reads as true until it is stored as false.
     */
    var showNotificationRemind: Boolean? by booleanPref(prefKey = "showNotificationRemind", defaultValue = true)
    var showUiIapExplain: Boolean? by booleanPref(prefKey = "showUiIapExplain")
    var onAbTestIap: Boolean? by booleanPref(prefKey = "onAbTestIap")
    var isSegmentUser: Boolean? by booleanPref(prefKey = "isSegmentUser")
    var onAbScreenIap: Boolean? by booleanPref(prefKey = "onAbScreenIap")
    var rateSaleOff: Int? by intPref(prefKey = "rateSaleOff")

    var purchaseTokenPost: String? by stringPref(prefKey = "purchaseTokenPost", defaultValue = "")
    var skuPost: String? by stringPref(prefKey = "skuPost", defaultValue = "")
    var activeUntilMilliSecIap: Long? by longPref(prefKey = "activeUntilMilliSecIap")

    var isLogoutAccount: Boolean? by booleanPref(prefKey = "isLogoutAccount")

    // Forgets every billing value, as a failed purchase result asks
    fun reset() = preferences.edit().clear().apply()

    companion object {
        private var instance: BillingPreferences? = null
        // Creates the instance on the first call only, and later calls return that same object and
        // ignore their context argument.
        fun getInstance(context: Context): BillingPreferences {
            if (instance == null) {
                instance = BillingPreferences(context)
            }
            return instance!!
        }
    }
}
