/*
 * Mutable play-progress tracking event. create() returns an empty instance, and each fluent setter
 * assigns one annotated property and returns the same object, so calls can be chained.
 * updateTrackingRing copies the play percentage, wait time and play state from a TrackingRing.
 * validateRingPLay should pass before that update, because the update dereferences position and
 * duration with !!. The inherited validate() and toBundle() from ProcessEvent then read the @Key
 * properties by reflection to check them and turn them into a Bundle.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import com.tp.tracking.model.TrackingRing

import kotlin.math.ceil

import validation.Validators

class PlayProcessEvent private constructor() : ProcessEvent() {
    @Key("tp_ring_id")
    @Mandatory
    private var ringId: Int? = null

    @Key("tp_from_ui")
    private var fromUI: UIType? = null

    @Key("tp_home_type")
    private var homeType: String? = null

    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key("tp_country")
    @Mandatory
    private var country: String? = null

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key("tp_storage")
    private var storage: String? = null

    @Key("tp_play_percent")
    private var playPercent: Int = 0

    @Key("tp_is_online")
    private var isOnline: OnlineType? = null

    @Key("tp_range_age")
    private var age: AgeUser? = null

    @Key("tp_first_play")
    private var firstPlay: FirstPlayType? = null

    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    @Key("tp_pageindex")
    private var pageindex: Int? = null

    @Key("tp_group_category")
    var groupCategory: String? = null

    @Key("tp_group_hashtag")
    var groupHashtag: String? = null

    @Key("tp_group_collection")
    var groupCollection: String? = null

    @Key("tp_play_action")
    private var playAction: String? = null

    @Key("tp_data_type")
    private var dataType: String? = null

    @Key("tp_hashcode")
    private var hashcode: Int? = null

    @Key("tp_play_state")
    @Mandatory
    private var playStateType: PlayStateType? = null

    /**
     * Starts as DATA_SITE, so this mandatory key has a value even if contentType() is never
     * called.
     */
    @Key("tp_content_type")
    @Mandatory
    private var contentType: ContentType = ContentType.DATA_SITE

    /**
     * The status flags below start as NOK. Only onBackground and retryPlay accept null, and a null
     * value makes toBundle drop that key.
     */
    @Key("tp_in_detail")
    private var inDetail: StatusType? = StatusType.NOK

    @Key("tp_on_background")
    private var onBackground: StatusType? = StatusType.NOK

    /**
     * Starts at 0 and is overwritten by waitingTime() or updateTrackingRing.
     */
    @Key("tp_wait_time")
    private var waitingTime: Int? = 0

    @Key("tp_retry")
    private var retry: StatusType? = StatusType.NOK

    @Key("tp_is_vip")
    private var isVip: StatusType? = StatusType.NOK

    /**
     * homeType() and id() must have been called before this runs, otherwise !! throws
     * NullPointerException.
     */
    private fun validateRing(): Boolean {
        return Validators.homeTypeValidator.validate(homeType!!) && Validators.ringIdValidator.validate(ringId!!)
    }

    /**
     * The null checks come first and short-circuit, so validateRing only runs when the ring has
     * both a position and a duration.
     */
    fun validateRingPLay(ring: TrackingRing): Boolean {
        return ring.currentPosition != null && ring.duration != null && validateRing()
    }

    fun dataType(dataType: String?): PlayProcessEvent {
        this.dataType = dataType
        return this
    }

    fun eventOrder(eventOder: Int): PlayProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun pageIndex(pageIndex: Int): PlayProcessEvent {
        this.pageindex = pageIndex
        return this
    }

    fun playState(playStateType: PlayStateType): PlayProcessEvent {
        this.playStateType = playStateType
        return this
    }

    fun hashcode(hashcode: Int?): PlayProcessEvent {
        this.hashcode = hashcode
        return this
    }

    fun groupCategory(groupCate: String): PlayProcessEvent {
        this.groupCategory = groupCate
        return this
    }

    fun groupHashtag(groupHashtag: String): PlayProcessEvent {
        this.groupHashtag = groupHashtag
        return this
    }

    fun groupCollection(groupCollection: String): PlayProcessEvent {
        this.groupCollection = groupCollection
        return this
    }

    fun playAction(playAction: String?): PlayProcessEvent {
        this.playAction = playAction
        return this
    }

    fun fromUI(fromUI: UIType): PlayProcessEvent {
        this.fromUI = fromUI
        return this
    }

    fun firstPlay(firstPlay: FirstPlayType): PlayProcessEvent {
        this.firstPlay = firstPlay
        return this
    }

    fun id(id: Int): PlayProcessEvent {
        this.ringId = id
        return this
    }

    fun homeType(homeType: String): PlayProcessEvent {
        this.homeType = homeType
        return this
    }

    fun appId(appId: String): PlayProcessEvent {
        this.appId = appId
        return this
    }

    fun country(country: String): PlayProcessEvent {
        this.country = country
        return this
    }

    fun mobileId(mobileId: String): PlayProcessEvent {
        this.mobileId = mobileId
        return this
    }

    /**
     * Only the host part produced by processStorage is kept, and null stays null.
     */
    fun storage(playStorage: String?): PlayProcessEvent {
        this.storage = processStorage(playStorage)
        return this
    }

    fun online(isOnline: OnlineType): PlayProcessEvent {
        this.isOnline = isOnline
        return this
    }

    /**
     * AGE_NONE is ignored, so age keeps its earlier value. If that is the null default, toBundle
     * omits tp_range_age.
     */
    fun ageUser(ageUser: AgeUser): PlayProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    fun inDetail(in_detail: StatusType): PlayProcessEvent {
        this.inDetail = in_detail
        return this
    }

    fun onBackground(onBackground: StatusType?): PlayProcessEvent {
        this.onBackground = onBackground
        return this
    }

    fun isVip(isVip: StatusType): PlayProcessEvent {
        this.isVip = isVip
        return this
    }

    fun contentType(contentType: ContentType): PlayProcessEvent {
        this.contentType = contentType
        return this
    }

    fun waitingTime(waitTime: Int): PlayProcessEvent {
        waitingTime = waitTime
        return this
    }

    fun retryPlay(retry: StatusType?): PlayProcessEvent {
        this.retry = retry
        return this
    }

    /**
     * Precondition: ring.currentPosition and ring.duration are non-null, as validateRingPLay
     * checks; otherwise !! throws.
     */
    fun updateTrackingRing(ring: TrackingRing) {
        var currentPos = ring.currentPosition
        val duration = ring.duration!!
        // Clamping the position to the duration caps the percentage at 100. When the duration is 0
        // it also forces the position down to 0, so the division below never divides by zero.
        if (duration < currentPos!!) {
            currentPos = duration
        }

        val dPercent = if (currentPos > 0) {
            currentPos * 100.0 / duration
        } else {
            0.0
        }

        // Percent is sent scaled by 100 (two decimals); near-complete playback counts as full
        val iPercent: Int = if (dPercent >= THRESHOLD_UP_TO_MAX_PERCENT) {
            MAX_PERCENT.toInt()
        } else {
            // Example: position 3000 of duration 7000 gives 42.857…, which times 100 is 4285.71.
            // ceil makes that 4286.0, and removing ".0" leaves "4286".
            val value: String = ceil(dPercent * 100).toString().replace(".0", "")
            value.toInt()
        }

        this.playPercent = iPercent

        // The ring's loading time is used only when isOnline is true. A null isOnline counts as
        // offline and gives 0, while a null loadingTime leaves the field null, so the key is
        // omitted.
        waitingTime = if (ring.isOnline == true) {
            ring.loadingTime?.toInt()
        } else 0
        this.playStateType = ring.playState
    }

    companion object {
        private const val THRESHOLD_UP_TO_MAX_PERCENT = 98.5
        private const val MAX_PERCENT = "10000"

        fun create() = PlayProcessEvent()
    }
}
