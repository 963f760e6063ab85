package app.ringtone.util

import androidx.lifecycle.MutableLiveData
import app.billing.PurchaseHistoryResponse
import app.billing.SessionEvent
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.model.HomePage
import com.welmevan.funny.collections.data.model.HomeRingtoneInfo
import com.welmevan.funny.collections.data.model.ObjectCollection
import com.welmevan.funny.collections.model.ObjectCateJson
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import java.util.UUID

/**
 * Holds in-memory session state only. Every field returns to its default when a new instance is
 * created.
 */
class AppSession {
    var searchActive = false
    var loadingMore = false
    var pageIndex = 0
    var refreshing = false
    var errorShown = false
    var hasNextPage = false
    var showEmpty = false
    var initialized = false
    var playing = false
    var showAds = false
    var reloading = false
    var selectedTab = 0
    var searchQuery: String? = null
    val secretKey = "YOUR_SECRET_KEY"
    val secretKeyBackup = "YOUR_SECRET_KEY_BACKUP"
    var firstLaunch = true
    /**
     * Starts as a Ringtone with three empty fields rather than null.
     */
    var currentRingtone = Ringtone("", "", "")
    var currentSearch = ""
    var collections = emptyList<ObjectCollection.Collection>()
    var loadingLiveData = MutableLiveData<Boolean>()
    /**
     * NotificationLifecycle sets this to true on process ON_START and false on ON_STOP.
     */
    var ready = true
    var visible = true
    var favoriteRingtones = emptyList<Ringtone>()
    var columnCount = 3
    var ringtoneList = emptyList<Ringtone>()
    val ringtoneInfoLiveData = MutableLiveData<HomeRingtoneInfo>()
    val homePageLiveData = MutableLiveData<HomePage>()
    var adLoadedLiveData = MutableLiveData<Boolean>()
    var categories: List<ObjectCateJson.Category> = arrayListOf<ObjectCateJson.Category>()
    var topRingtones = emptyList<Ringtone>()
    var newRingtones = emptyList<Ringtone>()
    var firstLoad = true
    var canLoadMore = true
    var requestTimeout = 200
    var searchType = "keyword"
    /**
     * Epoch milliseconds, taken when this session object is constructed.
     */
    var startTime = System.currentTimeMillis()
    var searchText = ""
    var previousUiType = UIType.NONE
    /**
     * Each assignment moves the old value into previousUiType, even if the value is unchanged.
     * Assigning the same type twice leaves both equal.
     */
    var currentUiType: UIType = UIType.NONE
        set(value) {
            previousUiType = field
            field = value
        }
    var status = StatusType.NOK
    var firstRun = true
    var adsEnabled = true
    var eventLiveData = MutableLiveData<SessionEvent>()
    // The config requests start with the API base; CacheInterceptor recognises them by it
    val baseUrl: String get() = ApiUrls.getBaseUrl()
    private var rateShown = false
    /**
     * The detail screen shows its interstitial on every other close: a close that skipped it
     * lets the next one show it.
     */
    private var interDetailSkipped = false

    fun isRateShown() = rateShown

    fun setRateShown(shown: Boolean) {
        rateShown = shown
    }

    fun canShowInterDetail() = interDetailSkipped

    fun setInterDetailSkipped(skipped: Boolean) {
        interDetailSkipped = skipped
    }
    /**
     * The catalogue id this build's requests carry (a placeholder, like secretKey). AppUtils cuts
     * it at its first "v" and "sec", so it holds both.
     */
    val appId = "YOUR_APP_IDv1sec"
    val defaultAppId = "YOUR_DEFAULT_APP_IDv1sec"
    /** One id per process run, given to billing and the config load. */
    val sessionId: String = UUID.randomUUID().toString()
    var useS3Ringtones = true
    var hasRingtones = false
    var inAppUpdate = false
    val readyLiveData = MutableLiveData<Boolean>()
    private var debugTouchCount = 0
    private var debugModeOn = false

    fun getHomeRingtoneInfoLiveData() = ringtoneInfoLiveData
    fun getCount() = debugTouchCount
    fun setCount(count: Int) { debugTouchCount = count }
    fun isFlag() = debugModeOn
    fun setFlag(flag: Boolean) { debugModeOn = flag }
    /** The hash of the list adapter whose row opened the detail screen (PlayRequestEvent carries it too). */
    var adapterHash = 0
    /** The stored Room rows, reloaded after a download or delete changes one of them. */
    var ringtones = emptyList<Ringtone>()
    private var sessionExpired = false
    fun isSessionExpired() = sessionExpired
    fun setSessionExpired(expired: Boolean) { sessionExpired = expired }

    /** True while the session is younger than RECENT_OPEN_MS, that is, the app has just been opened. */
    fun isRecentlyOpened() = System.currentTimeMillis() - startTime < RECENT_OPEN_MS

    /** True while a collection detail screen is shown over the tabs. */
    var detailShowing = false

    companion object {
        private const val RECENT_OPEN_MS = 3000L
    }
    /** Set once the signed-in Google account is linked to the subscription server. */
    var isAccountLinked = false
    /** The signed-in account's purchase history, as the subscription server last gave it. */
    val userInfo = MutableLiveData<PurchaseHistoryResponse?>()
    /** The profile screen goes back once the signed-in user is checked. */
    var returnAfterLogin = false
}
