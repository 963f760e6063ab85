/*
 * Builds analytics events for download, play, setting, screen, API, config, country, notification,
 * ad, reward and search activity, and logs each one through Firebase Analytics. Nearly every event
 * carries the fixed app and mobile ids, the current uppercased country, the stored age group and a
 * per-instance order number from nextEventOrder. Simple events are built fresh with a builder and
 * go through sendBaseEvent. Ring, permission, reward and search events reuse a pooled event from a
 * holder, which each method releases in a finally block, and go through sendProcessEvent. Both
 * paths share canSendEvent, which throttles only names starting with ev2_g2, and both record the
 * send time in lastSendTimes.
 */
package app.analytics2

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.tp.tracking.event.AdsEvent
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.BaseBuilder
import com.tp.tracking.event.BaseEvent
import com.tp.tracking.event.COUNTRY_TYPE
import com.tp.tracking.event.ConfigFrom
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.DownloadProcessEvent
import com.tp.tracking.event.DownloadStateType
import com.tp.tracking.event.FirstDownType
import com.tp.tracking.event.FirstPlayType
import com.tp.tracking.event.GoToScreenEvent
import com.tp.tracking.event.LoadAdsEvent
import com.tp.tracking.event.LoadApiEvent
import com.tp.tracking.event.LoadConfigEvent
import com.tp.tracking.event.LoadConfigType
import com.tp.tracking.event.LoadCountryEvent
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import com.tp.tracking.event.NotifyEvent
import com.tp.tracking.event.NotifyPermissionProcessEvent
import com.tp.tracking.event.OnlineType
import com.tp.tracking.event.OpenAppEvent
import com.tp.tracking.event.PermissionCmpEvent
import com.tp.tracking.event.PlayProcessEvent
import com.tp.tracking.event.ProcessEvent
import com.tp.tracking.event.RewardAdProcessEvent
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.SearchProcessEvent
import com.tp.tracking.event.SearchType
import com.tp.tracking.event.SearchUnexpectedEvent
import com.tp.tracking.event.SettingProcessEvent
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingNotifyPermission
import com.tp.tracking.model.TrackingReward
import com.tp.tracking.model.TrackingRing
import com.tp.tracking.model.TrackingSearch

import app.tracking.Log2
import app.tracking.TrackingPreferences
import app.util.AnalyticsInitializer

import app.tracking.holder.DownloadEventHolder
import app.tracking.holder.NotifyPermissionEventHolder
import app.tracking.holder.PlayEventHolder
import app.tracking.holder.RewardEventHolder
import app.tracking.holder.SearchEventHolder
import app.tracking.holder.SettingEventHolder

import okhttp3.HttpUrl

import java.util.HashMap

import javax.inject.Inject

/**
 * contentType, contentGroup and country can change after construction, and a change applies to
 * every event built afterwards, while appId and mobileId stay fixed for the life of the instance.
 */
class EventTracker @Inject constructor(
    context: Context,
    private var contentType: ContentType,
    private var contentGroup: ContentGroupType,
    private val appId: String,
    private val mobileId: String
) {
    /**
     * Starts at 0 and goes up once for each event that gets built, including events later dropped
     * by validation or by the throttle, so order numbers seen in analytics can have gaps.
     */
    private var eventCounter: Int = 0

    /**
     * Stays OT until setCountry is called; getCountry uppercases it on read, so setCountry("us")
     * is reported as US.
     */
    private var country = "OT"

    private val consentCountries = "US,JP,KR,TH,TW,FR,DE,BR,MX"

    /**
     * Checked first by sendLoadAdsEvent, sendRewardEvent and sendAdsShowEvent, which return before
     * building anything or taking an order number while it is false.
     */
    private var adsEnabled = true

    private var sendEnabled = true

    /**
     * Maps an event name to the time in milliseconds of its last successful send, or of its first
     * check. canSendEvent reads it to throttle ev2_g2 names. Entries are never removed here, so
     * the map keeps one entry for each distinct name sent.
     */
    private val lastSendTimes = HashMap<String, Long>()
    private val analytics: FirebaseAnalytics

    /**
     * Sets up AnalyticsInitializer and the TrackingPreferences instance before any send method can
     * reach TrackingPreferences.getInstance() through getAgeUser or the first-down and first-play
     * marks.
     */
    init {
        AnalyticsInitializer.initialize(context)
        analytics = FirebaseAnalytics.getInstance(context)
        TrackingPreferences.setInstance(context)
    }

    /**
     * Public path for builder-made events: it converts the event to a Bundle, logs it under
     * eventName, then stamps lastSendTimes. A throttled send is only written to Log2, so the
     * caller gets no signal that the event was dropped.
     */
    fun <B : BaseBuilder<B>, E : BaseEvent<B>> sendBaseEvent(eventName: String, event: E) {
        if (canSendEvent(eventName)) {
            analytics.logEvent(eventName, event.toBundle())
            lastSendTimes[eventName] = System.currentTimeMillis()
        } else {
            Log2.log("Invalid: duplicate send BaseEvent $eventName")
        }
    }

    /**
     * Same flow as sendBaseEvent, used for pooled process events; the Bundle is taken while the
     * event is still held, before the caller's finally block releases it.
     */
    private fun <E : ProcessEvent> sendProcessEvent(eventName: String, event: E) {
        if (canSendEvent(eventName)) {
            analytics.logEvent(eventName, event.toBundle())
            lastSendTimes[eventName] = System.currentTimeMillis()
        } else {
            Log2.log("Invalid: duplicate send ProcessEvent $eventName")
        }
    }

    // Events of group "ev2_g2" with the same name are sent at most once per second.
    private fun canSendEvent(eventName: String): Boolean {
        Log2.log("validateSendEvent: $eventName")
        // Any name without the ev2_g2 prefix passes at once, with no time check.
        if (!eventName.startsWith("ev2_g2")) return true
        // On the first check for a name, the current time is stored and true is returned; the
        // caller then stores a fresh time again after logging.
        val lastTime = lastSendTimes[eventName] ?: run {
            lastSendTimes[eventName] = System.currentTimeMillis()
            return true
        }
        // The gap is measured from the last send that got through, because a blocked call does not
        // update the map. Sends at 0, 800 and 1200 ms log the first and third. A send at exactly
        // 1000 ms is still blocked, because the test is strictly greater than 1000.
        return (System.currentTimeMillis() - lastTime) > 1000
    }

    // Any stored value other than the known ones maps to the oldest age group.
    private fun getAgeUser(): AgeUser {
        val ageValue = TrackingPreferences.getInstance().getAgeValue()
        // A missing stored value and the AGE_NONE value both return AGE_NONE before the
        // value-by-value matching below.
        if (ageValue == null || ageValue == AgeUser.AGE_NONE.value) return AgeUser.AGE_NONE
        return when (ageValue) {
            AgeUser.AGE_ZERO.value -> AgeUser.AGE_ZERO
            AgeUser.AGE_18.value -> AgeUser.AGE_18
            AgeUser.AGE_1824.value -> AgeUser.AGE_1824
            AgeUser.AGE_2534.value -> AgeUser.AGE_2534
            AgeUser.AGE_3544.value -> AgeUser.AGE_3544
            else -> AgeUser.AGE_45
        }
    }

    fun setAgeUser(ageUser: AgeUser) {
        // Relies on the type's ordering: only values ordered at or after AGE_ZERO are saved, and
        // anything earlier is ignored without a log. getAgeUser picks up the saved value on the
        // next event.
        if (ageUser >= AgeUser.AGE_ZERO) {
            TrackingPreferences.getInstance().setAgeUser(ageUser)
        }
    }

    /**
     * Applies to events built after this call, but ring events still prefer a non-null contentType
     * on the TrackingRing itself.
     */
    fun setContentType(contentType: ContentType) {
        this.contentType = contentType
    }

    /**
     * Decides which group field ringInGroup fills in later download and play events.
     */
    fun setContentGroup(contentGroup: ContentGroupType) {
        this.contentGroup = contentGroup
    }

    fun setCountry(country: String) {
        this.country = country
    }

    /**
     * Uppercases on every read rather than once in setCountry.
     */
    private fun getCountry(): String = country.uppercase()

    /**
     * Post-increment, so the first event gets 0 and the next gets 1.
     */
    private fun nextEventOrder(): Int = eventCounter++

    fun sendDownloadEvent(ringtone: TrackingRing, downloadStateType: DownloadStateType) {
        // Without a non-empty id, nothing is built, marked or counted.
        if (!hasRingId(ringtone)) return
        // Pooled event object, handed back to its holder when done.
        val holder = DownloadEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as DownloadProcessEvent
            // markFirstDown runs before validation, so its effect on preferences happens even when
            // the event is then dropped for an invalid ring.
            val firstDownType =
                if (TrackingPreferences.getInstance().markFirstDown(ringtone)) FirstDownType.FIRST_DOWN else FirstDownType.NOT_FIRST_DOWN
            // The id is non-null after hasRingId, but toInt throws NumberFormatException for a
            // non-numeric id, and fromUI!! throws when fromUI is null. Either exception passes
            // through the finally block, so the holder is still released.
            event.appId(appId)
                .mobileId(mobileId)
                .country(getCountry())
                .ageUser(getAgeUser())
                .id(ringtone.id!!.toInt())
                .contentType(contentType)
                .storage(ringtone.storage)
                .hashcode(ringtone.hashCode)
                .homeType(ringtone.hometype)
                .dataType(ringtone.datatype)
                .fromUI(ringtone.fromUI!!)
                .retryDown(ringtone.retryDown)
                .waitingTime(ringtone.waitingTimeDown)
                .isVip(ringtone.isVip)
                .eventOrder(nextEventOrder())

            // A ring-level contentType replaces the tracker-level value set just above.
            ringtone.contentType?.let {
                event.contentType(it)
                Log2.log("Update contentType = Ring AI")
            }
            
            // Returning here still runs the finally block, and the order number taken above is
            // already used up.
            if (!event.validateRing()) {
                Log2.log("Invalid download home type")
                return
            }

            // The current contentGroup picks exactly one of the three group fields to receive the
            // ring's group value; nothing is set when ringInGroup is null.
            ringtone.ringInGroup?.let { ringInGroup: String ->
                when (contentGroup) {
                    ContentGroupType.CATEGORY -> event.groupCategory(ringInGroup)

                    ContentGroupType.COLLECTION -> event.groupCollection(ringInGroup)

                    ContentGroupType.HASHTAG -> event.groupHashtag(ringInGroup)
                }
            }

            // The first-down flag and the download state are set only after validation has passed.
            event.firstDown(firstDownType)
            event.downloadState(downloadStateType)

            // Subject to the one-second per-name throttle in canSendEvent, because the name starts
            // with ev2_g2.
            sendProcessEvent("ev2_g2_down", event)
        } finally {
            // Runs on every exit, including early returns and thrown exceptions, so the pooled
            // event goes back to its holder for reuse.
            holder?.release()
        }
    }

    /**
     * onBackground defaults to NOK, while an explicit null is passed through to the event
     * unchanged.
     */
    fun sendPlayEvent(
        ringtone: TrackingRing,
        onBackground: StatusType? = StatusType.NOK,
        playAction: String? = null
    ) {
        if (!hasRingId(ringtone)) return
        val holder = PlayEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as PlayProcessEvent
            val firstPlayType =
                if (TrackingPreferences.getInstance().markFirstPlay(ringtone)) FirstPlayType.FIRST_PLAY else FirstPlayType.NOT_FIRST_PLAY

            event
                .contentType(contentType)
                .appId(appId)
                .mobileId(mobileId)
                .country(getCountry())
                .ageUser(getAgeUser())
                .id(ringtone.id!!.toInt())
                .hashcode(ringtone.hashCode)
                .homeType(ringtone.hometype)
                .dataType(ringtone.datatype)
                .storage(ringtone.storage)
                .retryPlay(ringtone.retryPlay)
                .playAction(playAction)
                .inDetail(ringtone.inDetail)
                .onBackground(onBackground)
                .fromUI(ringtone.fromUI!!)
                .isVip(ringtone.isVip)
                .eventOrder(nextEventOrder())

            ringtone.contentType?.let {
                event.contentType(it)
                Log2.log("Update contentType = Ring AI")
            }

            // The page index is recorded only for plays outside the detail view, that is, when
            // inDetail equals NOK.
            if (ringtone.inDetail == StatusType.NOK) {
                event.pageIndex(ringtone.pageindex)
            }

            ringtone.ringInGroup?.let { ringInGroup: String ->
                when (contentGroup) {
                    ContentGroupType.CATEGORY -> event.groupCategory(ringInGroup)

                    ContentGroupType.COLLECTION -> event.groupCollection(ringInGroup)

                    ContentGroupType.HASHTAG -> event.groupHashtag(ringInGroup)
                }
            }

            // A non-null playState skips validateRingPLay entirely; otherwise the ring must pass
            // it. isOnline!! throws when isOnline is null, and updateTrackingRing receives the
            // ring after the flags are set.
            if (ringtone.playState != null || event.validateRingPLay(ringtone)) {
                event
                    .firstPlay(firstPlayType)
                    .online(if (ringtone.isOnline!!) OnlineType.ONLINE else OnlineType.OFFLINE)
                    .updateTrackingRing(ringtone)
            } else {
                Log2.log("Invalid play time or duration or ring id or home type")
                return
            }

            // Throttled like downloads: of two plays less than a second apart, only the first is
            // logged.
            sendProcessEvent("ev2_g2_play", event)
        } finally {
            holder?.release()
        }
    }

    /**
     * Unlike download and play, fromUI is passed here without a non-null assertion.
     */
    fun sendSettingEvent(ringtone: TrackingRing, settingStateType: SettingStateType) {
        if (!hasRingId(ringtone)) return
        val holder = SettingEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as SettingProcessEvent
            event.contentType(contentType)
                .appId(appId)
                .country(getCountry())
                .mobileId(mobileId)
                .ageUser(getAgeUser())
                .id(ringtone.id!!.toInt())
                .hashcode(ringtone.hashCode)
                .homeType(ringtone.hometype)
                .dataType(ringtone.datatype)
                .fromUI(ringtone.fromUI)
                .isVip(ringtone.isVip)
                .eventOrder(nextEventOrder())

            ringtone.contentType?.let {
                event.contentType(it)
                Log2.log("Update contentType = Ring AI")
            }

            // setType and settingState are applied only to a ring that passes validateRing. A
            // failing ring returns, and the holder is still released in finally.
            if (event.validateRing()) {
                event.setType(ringtone.setRingType)
                event.settingState(settingStateType)
            } else {
                Log2.log("Invalid setting home type")
                return
            }

            sendProcessEvent("ev2_g2_setting", event)
        } finally {
            holder?.release()
        }
    }

    private fun hasRingId(ringtone: TrackingRing?): Boolean {
        // A null ring or a null id returns false. An empty id makes
        // every ring event return without building anything.
        return ringtone != null && ringtone.id?.isNotEmpty() == true
    }

    /**
     * Names starting with ev2_g8 are never throttled, so every call logs; group values left null
     * are passed to the builder as null.
     */
    fun sendGoToScreenEvent(
        screenName: ScreenName,
        groupCategory: Int? = null,
        groupCollection: String? = null
    ) {
        sendBaseEvent(
            "ev2_g8_gotoscreen",
            GoToScreenEvent.builder()
                .appId(appId)
                .mobileId(mobileId)
                .country(getCountry())
                .ageUser(getAgeUser())
                .screenName(screenName)
                .groupCategory(groupCategory)
                .groupCollection(groupCollection)
                .eventOrder(nextEventOrder())
                .build()
        )
    }

    /**
     * eventName comes from the caller, so the ev2_g2 throttle applies only if the caller uses that
     * prefix. The full url goes to apiName and only its host to serverPath.
     */
    fun sendLoadApiEvent(
        eventName: String,
        url: HttpUrl,
        isSuccess: Boolean?,
        waitTime: Long?,
        retry: StatusType? = null
    ) {
        sendBaseEvent(
            eventName,
            LoadApiEvent.builder()
                .appId(appId)
                .country(getCountry())
                .mobileId(mobileId)
                .ageUser(getAgeUser())
                .contentType(contentType)
                .apiName(url)
                .serverPath(url.host)
                .loadApiSuccess(isSuccess)
                .waitingTime(waitTime)
                .retryApi(retry)
                .eventOrder(nextEventOrder())
                .build()
        )
    }

    /**
     * The contentType parameter shadows the field, so this event reports the caller's value rather
     * than the tracker's current contentType.
     */
    fun sendLoadAdsEvent(
        adUnit: String,
        contentType: ContentType,
        adType: AdsType,
        status: StatusType,
        retryCount: Int? = null,
        requestAd: StatusType? = null,
        waiTime: Int? = null,
        adsPosition: String? = null,
        timeLoadNative: Int? = null,
        orderLoadNative: Int? = null
    ) {
        if (!adsEnabled) return

        // requestAd is set on the builder through apply only when it is non-null, so an omitted
        // value is never written.
        sendBaseEvent(
            "ev2_g1_ads_load",
            LoadAdsEvent.builder()
                .adsUnit(adUnit)
                .contentType(contentType)
                .adsType(adType)
                .status(status)
                .retryCount(retryCount)
                .waiTime(waiTime)
                .adsPosition(adsPosition)
                .timeLoadNative(timeLoadNative)
                .orderLoadNative(orderLoadNative)
                .country(getCountry())
                .appId(appId)
                .mobileId(mobileId)
                .ageUser(getAgeUser())
                .eventOrder(nextEventOrder())
                .apply { requestAd?.let { requestAd(it) } }
                .build()
        )
    }

    /**
     * The Boolean maps to DONE for true and FAIL for false.
     */
    fun sendLoadConfigEvent(configFrom: ConfigFrom, loadDone: Boolean, waitTime: Long) {
        sendBaseEvent(
            "ev2_g5_loadconfig",
            LoadConfigEvent.builder()
                .appId(appId)
                .country(getCountry())
                .mobileId(mobileId)
                .ageUser(getAgeUser())
                .configFrom(configFrom)
                .loadConfigStatus(if (loadDone) LoadConfigType.DONE else LoadConfigType.FAIL)
                .waitingTime(waitTime)
                .eventOrder(nextEventOrder())
                .build()
        )
    }

    fun sendLoadCountryEvent(countryType: COUNTRY_TYPE, statusType: StatusType, waitTime: Long?) {
        sendBaseEvent(
            "ev2_g6_loadcountry",
            LoadCountryEvent.builder()
                .appId(appId)
                .mobileId(mobileId)
                .ageUser(getAgeUser())
                .country(getCountry())
                .countryType(countryType)
                .loadStatus(statusType)
                .waitingTime(waitTime)
                .eventOrder(nextEventOrder())
                .build()
        )
    }

    fun sendNotifyEvent(
        ntfFrom: NOTIFY_FROM,
        action: NOTIFY_ACTION,
        ntfType: NOTIFY_TYPE,
        message: String?
    ) {
        sendBaseEvent(
            "ev2_g7_notify",
            NotifyEvent.builder()
                .appId(appId)
                .mobileId(mobileId)
                .country(getCountry())
                .ageUser(getAgeUser())
                .notifyType(ntfType)
                .notifyFrom(ntfFrom)
                .notifyAction(action)
                .ntMessage(message)
                .eventOrder(nextEventOrder())
                .build()
        )
    }

    /**
     * There is no id check here, unlike the ring events. Every field comes straight from the
     * TrackingNotifyPermission, and the pooled event is released in finally.
     */
    fun sendNotifyPermissionEvent(notifyPermission: TrackingNotifyPermission) {
        val holder = NotifyPermissionEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as NotifyPermissionProcessEvent
            event.appId(appId)
                .mobileId(mobileId)
                .country(getCountry())
                .ageUser(getAgeUser())
                .openTime(notifyPermission.open_time)
                .popupExplain(notifyPermission.popup_explain)
                .bySystem(notifyPermission.by_system)
                .bySettingSystem(notifyPermission.by_setting_system)
                .condition(notifyPermission.condition)
                .status(notifyPermission.status)
                .eventOrder(nextEventOrder())

            sendProcessEvent("ev2_g7_notify_request_permission", event)
        } finally {
            holder?.release()
        }
    }

    /**
     * Leaves out ageUser, unlike every other event built in this class.
     */
    fun sendOpenAppEvent(openTime: Int, loadHomeDone: StatusType, waitTime: Long?) {
        sendBaseEvent(
            "ev2_g8_openapp",
            OpenAppEvent.builder()
                .appId(appId)
                .mobileId(mobileId)
                .country(getCountry())
                .openTime(openTime)
                .loadHomeDone(loadHomeDone)
                .waitingTime(waitTime)
                .eventOrder(nextEventOrder())
                .build()
        )
    }

    fun sendPermissionCmpEvent(statusType: StatusType, waitTime: Long) {
        sendBaseEvent(
            "ev2_g5_permission_cmp",
            PermissionCmpEvent.builder()
                .status(statusType)
                .waitingTime(waitTime)
                .appId(appId)
                .mobileId(mobileId)
                .country(getCountry())
                .ageUser(getAgeUser())
                .eventOrder(nextEventOrder())
                .build()
        )
    }

    /**
     * Nothing is built when adsEnabled is false or when validateRewardTracking rejects the reward;
     * in both cases no order number is used.
     */
    fun sendRewardEvent(
        adType: AdsType,
        reward: TrackingReward?,
        isLoaded: StatusType? = null,
        isShow: StatusType? = null,
        codeStatus: Int? = null,
        requestAd: StatusType? = null,
        rewardTime: Int? = null
    ) {
        if (!adsEnabled) return
        val holder = RewardEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as RewardAdProcessEvent
            // If reward, adUnit or inPopup is null here, the non-null assertions throw and the
            // finally block still releases the holder. contentType is always ADS, whatever the
            // tracker currently holds.
            if (event.validateRewardTracking(reward)) {
                event.country(getCountry())
                    .appId(appId)
                    .mobileId(mobileId)
                    .ageUser(getAgeUser())
                    .adUnitId(reward!!.adUnit!!)
                    .contentType(ContentType.ADS)
                    .adsType(adType)
                    .inPopup(reward.inPopup!!)
                    .approveReward(reward.approve)
                    .loadReward(isLoaded)
                    .showReward(isShow)
                    .status(reward.status)
                    .codeStatus(codeStatus)
                    .adPosition(reward.adPosition)
                    .requestAd(requestAd)
                    .rewardTime(rewardTime)
                    .unlockCol(reward.unlock)
                    .eventOrder(nextEventOrder())
            } else {
                return
            }

            sendProcessEvent("ev2_g1_reward", event)
        } finally {
            holder?.release()
        }
    }

    fun sendSearchEvent(search: TrackingSearch, type: StatusType?) {
        val holder = SearchEventHolder.getInstance()
        try {
            val event = holder?.getEvent() as SearchProcessEvent
            event.country(getCountry())
                .appId(appId)
                .mobileId(mobileId)
                .ageUser(getAgeUser())
                .contentType(contentType)
                .keyword(search.keyword)
                .searchFrom(search.searchFrom)
                .searchType(search.searchType)
                .size(search.size)
                .waitingTime(search.searchTime)
                .eventOrder(nextEventOrder())

            // searchExactly is written only when type is non-null.
            type?.let {
                event.searchExactly(it)
            }

            // A name starting with ev2_g3 is never throttled, so repeated searches all log.
            sendProcessEvent("ev2_g3_search", event)
        } finally {
            holder?.release()
        }
    }

    fun sendSearchUnexpectedEvent(keyword: String, searchType: SearchType) {
        sendBaseEvent(
            "ev2_g3_search_unexpect",
            SearchUnexpectedEvent.builder()
                .country(getCountry())
                .appId(appId)
                .mobileId(mobileId)
                .ageUser(getAgeUser())
                .contentType(contentType)
                .keyword(keyword)
                .searchType(searchType)
                .eventOrder(nextEventOrder())
                .build()
        )
    }


    /**
     * requestAd is added only when it is non-null, and this event carries no contentType.
     */
    fun sendAdsShowEvent(
        adType: AdsType,
        ad_unit_id: String,
        isLoadAd: StatusType,
        showStatusAds: StatusType,
        codeStatus: Int? = null,
        adPosition: UIType? = null,
        adIndex: Int? = null,
        firstShow: StatusType? = null,
        requestAd: StatusType? = null,
        timeShowInter: Int? = null
    ) {
        if (!adsEnabled) return
        val builder = AdsEvent.builder()
            .country(getCountry())
            .appId(appId)
            .mobileId(mobileId)
            .ageUser(getAgeUser())
            .adsType(adType)
            .codeStatus(codeStatus)
            .adsUnit(ad_unit_id)
            .loadAd(isLoadAd)
            .showAds(showStatusAds)
            .firstShow(firstShow)
            .adPosition(adPosition)
            .adIndex(adIndex)
            .timeShowInter(timeShowInter)
            .eventOrder(nextEventOrder())

        requestAd?.let { ad ->
            builder.requestAd(ad)
        }

        // The event is built fresh on each call, so unlike the pooled events there is nothing to
        // release.
        sendBaseEvent("ev2_g1_ads_show", builder.build())
    }

}
