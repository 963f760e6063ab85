/*
 * Exposes the app's stored settings as Kotlin properties, each backed by a key in the preference
 * file named "ringtone" through delegates from PreferenceStore. Reading a property fetches the
 * stored value or its default, and assigning one writes it straight back, so every instance of
 * this class sees the same data. Besides plain settings, one method turns the stored server URL
 * into a billing endpoint and hands it to BillingPreferences.
 */
package app.prefs

import android.content.Context
import com.welmevan.funny.collections.MainApplication
import app.billing2.BillingPreferences
import app.ringtone.util.AppLogger
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

/**
 * Property names and stored keys differ in places; for example, lastShowWelcome lives under
 * "lastOpenApp". The key string, not the property name, decides which stored value is read, so
 * changing a key abandons the old data.
 */
class AppSettings @Inject constructor(context: Context) : PreferenceStore(context, "ringtone") {

    var server: String by stringPref("server", "")

    var country: String by stringPref("setting_country", "OT")

    var isActiveServer: Boolean by this.booleanPref("getfulldata", false)

    val numberRingtoneHome: Int by intPref("numberRingtoneHome", 0)

    var ringtoneHomeCache: String by stringPref("default_online_cache_data_new", "")

    val waitingFirstOpen: Long
           by longPref("waitingFirstOpen", 120)

    var firstOpenTime: Long by longPref("FirstOpenTime", 0)

    var default_ringtone_uri: String by stringPref("default_ringtone_uri", "")
    var default_notify_ringtone_uri: String by stringPref("default_notify_ringtone_uri", "")
    var default_alarm_uri: String by stringPref("default_alarm_uri", "")

    var didChooseLanguage: Boolean by booleanPref("didChooseLanguage", false)
    var lastTimeShowWelcome: Long by longPref("lastTimeShowWelcome", 0)

    var showRewardAdsCount: Int by intPref("showRewardAdsCount", 0)

    val rewardCountConfig: Int by intPref("reward_count", 0)

    var listIdRingtoneReward: Set<String> by stringSetPref("list_id_ringtone")

    var showToastFirstOpen: Boolean by booleanPref("show_toast_first_open", false)

    var rateApp: Boolean by booleanPref("rate_app_key", false)

    var lastPushNotify10m: Long by longPref("lastPushNotify10m", 0)

    var isShowNotification: Boolean by booleanPref("on_notify", true)

    /**
     * The default is read from the clock once, when this instance builds its delegate, so until a
     * value is written every read returns that same creation time.
     */
    var lastOpenTimeScheduleNotify: Long by longPref("LastOpenTimeScheduleNotify", System.currentTimeMillis())

    var isFirstOpenApp: Boolean by booleanPref("FirstOpenApp", true)

    var countReopenApp: Int by intPref("count_reopen_app", 0)

    var monitoringEndpoint: String
            by stringPref("endpoint_key", "")

    var emailRequest: String by stringPref("email_request", "")

    //đã hiển thị welcome trong lần đầu cài đặt App chưa
    var showWelcomeFirstDay: Boolean by booleanPref("showWelcomeFirstDay", false)

    var lastShowWelcome: Long by longPref("lastOpenApp", 0)

    var latestVersionApp: String by stringPref("latest_version_app", "")

    var updatePackageName: String by stringPref("update_pkg_name_key", "")

    var isDataUnzipped: Boolean by booleanPref("data_unzipped", false)

    // The network code reads the same flag as isActiveServer2
    val isActiveServer2: Boolean get() = isActiveServer

    // Derives the IAP server from the host part of the server URL, stores it, and returns the stored value
    fun getIapServerUrl(): String {
        var iapServer: String?
        try {
            val serverUrl = URL(server)
            var iapServerStr = server.substring(0, server.lastIndexOf(serverUrl.path))
            iapServerStr += "/iap-subcription/rest/"
            BillingPreferences.getInstance(MainApplication.instance).iAPServer = iapServerStr
            AppLogger.log(">>>> getIAPServerUrl: $iapServerStr")
        } catch (e: MalformedURLException) {
            AppLogger.logError(e, "Error get haServer")
        } catch (e: NullPointerException) {
            AppLogger.logError(e, "Error get haServer")
        } catch (e: StringIndexOutOfBoundsException) {
            AppLogger.logError(e, "Error get haServer")
        }

        iapServer = BillingPreferences.getInstance(MainApplication.instance).iAPServer

        // This is reached only when nothing was ever stored, and the fixed default address is
        // returned without being written back.
        if (iapServer == null) {
            iapServer = "https://billing-server.example/iap-subcription/rest/"
        }

        return iapServer
    }

    var isShowDialogNotifySystem: Int by intPref("showDialogNotifySystem", -1)

    var countShowPrePermissionNotify: Int by intPref("countShowPrePermissionNotify", 0)

    var isShowExplainPermissionNotify: Boolean by booleanPref("showExplainPermissionNotify", false)

    var countOpenIapHome: Int by intPref("countOpenIapHome", 0)

    var lastTimeShowIap: Long by longPref("lastTimeShowIap", 0)

    var isVipUser: Boolean by booleanPref("isVipUser", false)

    var idCollectionLocal: String by stringPref("idCollectionLocal", "")

    companion object
}
