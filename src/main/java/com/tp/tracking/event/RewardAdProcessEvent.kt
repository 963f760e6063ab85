/*
 * Collects the fields of one rewarded-ad tracking event on a single mutable instance obtained from
 * create(), with every setter returning that same instance through apply so calls can be chained.
 * Each field names its tp_ key through @Key, and some are also marked @Mandatory. The common block
 * of app, country, device, age and order fields matches the one in the other process events.
 * Setters only overwrite fields and can be called in any order, since nothing here reads one field
 * to set another.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import com.tp.tracking.model.TrackingReward

/**
 * The constructor is private, so instances come only from create() in the companion.
 */
class RewardAdProcessEvent private constructor(): ProcessEvent() {
    //Common
    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0
    fun appId(appId:String) = apply { this.appId = appId }

    fun country(country: String) = apply { this.country = country }

    fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

    /**
     * AGE_NONE is ignored rather than stored, so age keeps its earlier value, which stays null if
     * no other age was set; ageUser(X) followed by ageUser(AGE_NONE) still leaves X.
     */
    fun ageUser(ageUser: AgeUser) = apply { if(ageUser != AgeUser.AGE_NONE) this.age = ageUser }

    fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }
    /*
    Advance
     */
    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType = ContentType.DATA_SITE

    @Key(key = "tp_ad_unit_id")
    @Mandatory
    private var adsUnit: String?=null

    @Key(key = "tp_ads_type")
    @Mandatory
    private var adType:AdsType = AdsType.REWARDED

    /**
     * Starts as NOK rather than null, but unlockCol(null) can clear it.
     */
    @Key(key = "tp_unlock")
    private var unlockData: StatusType? = StatusType.NOK

    @Key(key = "tp_status")
    @Mandatory
    private var status: StatusType?=null

    @Key(key = "tp_request_ads")
    private var requestAds : StatusType?=null

    @Key(key = "tp_inpopup")
    @Mandatory
    private var inPopup: PopUpReward?=null

    @Key(key = "tp_code_status")
    private var codeStatus : Int?=null

    @Key(key = "tp_isload")
    @Mandatory
    private var isLoad: StatusType?=null

    @Key(key = "tp_show")
    @Mandatory
    private var showStatus: StatusType?=null

    @Key(key = "tp_rwd_time")
    private var rewardTime : Int?=null

    @Key(key = "tp_approve")
    @Mandatory
    private var approve : StatusType?=null

    @Key(key = "tp_ads_position")
    private var adPosition : UIType?=null

    fun contentType(contentType: ContentType) = apply { this.contentType = contentType }

    fun adUnitId(ad_id:String) = apply { this.adsUnit = ad_id }

    fun approveReward(isApprove: StatusType) = apply { this.approve = isApprove }

    fun adsType(adsType: AdsType) = apply { this.adType = adsType }

    fun unlockCol(isUnlock: StatusType?) = apply { this.unlockData = isUnlock }

    fun status(status: StatusType) = apply { this.status = status }

    fun requestAd(requestAd : StatusType?) = apply { this.requestAds = requestAd }

    fun inPopup(popup:PopUpReward) = apply { this.inPopup = popup }

    fun codeStatus(code:Int?) = apply { this.codeStatus = code }

    fun loadReward(isLoad: StatusType?) = apply { this.isLoad = isLoad}

    fun showReward(isShow: StatusType?) = apply { this.showStatus = isShow }

    fun rewardTime(rewardTime: Int?) = apply { this.rewardTime = rewardTime }

    fun adPosition(position: UIType?) = apply { this.adPosition = position }

    fun validateRewardTracking(reward: TrackingReward?): Boolean {
        // Returns false when reward is null; otherwise it returns true only if the reward's adUnit
        // is non-empty. It reads no field of this event.
        return (reward!==null && reward.adUnit!!.isNotEmpty())
    }

    companion object{
        fun create() = RewardAdProcessEvent()
    }

}
