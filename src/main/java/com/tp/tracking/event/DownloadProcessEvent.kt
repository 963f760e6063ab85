/*
 * Collects the fields of one download-process tracking event in key-annotated private properties,
 * filled by chained setters on an instance from create() rather than through a separate builder.
 * Each setter returns the same instance via apply, so calls chain in any order and a later call
 * overwrites an earlier one. validateRing() reads homeType and ringId, so id() and homeType() must
 * be called before it.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import validation.Validators

/**
 * The event is used to collect information of download process before user can play the ringtone
 */
class DownloadProcessEvent private constructor() : ProcessEvent() {
    @Key("tp_ring_id")
    @Mandatory
    private var ringId: Int? = null

    @Key("tp_data_type")
    private var dataType: String? = null

    @Key("tp_hashcode")
    private var hashcode: Int? = null

    /**
     * Starts as DATA_SITE, so the mandatory content type has a value even if contentType() is
     * never called.
     */
    @Key("tp_content_type")
    @Mandatory
    private var contentType:ContentType = ContentType.DATA_SITE

    @Key("tp_from_ui")
    private var fromUI: UIType? = null

    /**
     * The three group fields are public, so they can be set directly as well as through their
     * chained setters.
     */
    @Key("tp_group_category")
    var groupCategory: String? = null

    @Key("tp_group_collection")
    var groupCollection: String? = null

    @Key("tp_group_hashtag")
    var groupHashtag: String? = null

    @Key("tp_download_state")
    @Mandatory
    private var downloadStateType: DownloadStateType? = null

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key("tp_home_type")
    private var homeType: String? = null

    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key("tp_storage")
    private var storage: String? = null

    @Key("tp_first_down")
    private var firstDown: FirstDownType? = null

    /**
     * Starts at 0 rather than null, so a wait time is present even when waitingTime() is not
     * called.
     */
    @Key("tp_wait_time")
    private var waitingTime: Int? = 0

    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    /**
     * isVip and retry both start as NOK; unlike isVip(), retryDown() accepts null and can clear
     * retry.
     */
    @Key("tp_is_vip")
    private var isVip: StatusType? = StatusType.NOK

    @Key("tp_retry")
    private var retry: StatusType? = StatusType.NOK

    @Key("tp_country")
    @Mandatory
    private var country: String? = null

    @Key("tp_range_age")
    private var age: AgeUser? = null

    fun groupCategory(groupCate: String) = apply {
        this.groupCategory = groupCate
    }

    fun groupCollection(groupCollection: String) = apply {
        this.groupCollection = groupCollection
    }

    fun groupHashtag(groupHashtag: String) = apply {
        this.groupHashtag = groupHashtag
    }

    fun id(id: Int) = apply { this.ringId = id }

    fun dataType(dataType: String?) = apply { this.dataType = dataType }

    fun hashcode(hashcode: Int?) = apply { this.hashcode = hashcode }

    fun contentType(contentType: ContentType) = apply { this.contentType = contentType }

    fun fromUI(fromUI: UIType) = apply { this.fromUI = fromUI }

    fun downloadState(downState: DownloadStateType) = apply { this.downloadStateType = downState }

    fun mobileId(mobileId: String) =
        apply { this.mobileId = mobileId }

    fun appId(appId: String) = apply { this.appId = appId }

    fun homeType(homeType: String) =
        apply { this.homeType = homeType }

    /**
     * The given value is not stored as passed; it goes through processStorage first, and null may
     * be passed in.
     */
    fun storage(downStorage: String?) =
        apply { this.storage = processStorage(downStorage) }

    fun firstDown(firstDown: FirstDownType) = apply {
        this.firstDown = firstDown
    }

    fun waitingTime(waitTime: Int) =
        apply { this.waitingTime = waitTime }

    fun isVip(isVip: StatusType) =
        apply { this.isVip = isVip }

    fun retryDown(retry: StatusType?) = apply { this.retry = retry }

    fun country(country: String) =
        apply { this.country = country }

    /**
     * AGE_NONE is ignored rather than stored, so calling ageUser with some age and then with
     * AGE_NONE keeps the earlier age.
     */
    fun ageUser(ageUser: AgeUser) = apply {
        if (ageUser != AgeUser.AGE_NONE) this.age = ageUser
    }

    fun eventOrder(eventOder: Int) =
        apply { this.eventOder = eventOder }

    companion object {
        fun create(): DownloadProcessEvent = DownloadProcessEvent()
    }

    /**
     * The !! operators throw NullPointerException if homeType or ringId is still null; ringId is
     * checked only when the homeType validator passes, and the result is true only if both accept.
     */
    fun validateRing(): Boolean {
        return Validators.homeTypeValidator.validate(homeType!!) && Validators.ringIdValidator.validate(ringId!!)
    }
}
