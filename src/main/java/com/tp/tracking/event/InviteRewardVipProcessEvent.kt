/*
 * Tracks the invite-reward VIP popup flow as a mutable event. create() makes it empty, and chained
 * setters fill it in, each returning the same instance. @Key maps fields to tp_ keys. The status
 * fields accept null, so a step can be left unreported or cleared, while inPopup requires a value.
 * The event order stays 0 until eventOrder is called.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class InviteRewardVipProcessEvent private constructor() : ProcessEvent() {
    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_request_ads")
    private var requestAds: StatusType? = null

    @Key(key = "tp_watch_rw")
    private var watchReward: StatusType? = null

    @Key(key = "tp_continue_rw")
    private var continueReward: StatusType? = null

    /**
     * Set only through inPopup, which takes a non-null PopUpReward, so this field remains null
     * only if that setter is never called.
     */
    @Key(key = "tp_inpopup")
    @Mandatory
    private var inPopup: PopUpReward? = null

    @Key(key = "tp_purchase_vip")
    private var purchaseVip: StatusType? = null

    @Key(key = "tp_goto_premium")
    private var gotoPremium: StatusType? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder = 0

    fun country(country: String): InviteRewardVipProcessEvent {
        this.country = country
        return this
    }

    /**
     * AGE_NONE is not stored and a previous value or null remains; for example, ageUser(AGE_NONE)
     * on a fresh event keeps age null.
     */
    fun ageUser(ageUser: AgeUser): InviteRewardVipProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            age = ageUser
        }
        return this
    }

    fun appId(appId: String): InviteRewardVipProcessEvent {
        this.appId = appId
        return this
    }

    fun mobileId(mobileId: String): InviteRewardVipProcessEvent {
        this.mobileId = mobileId
        return this
    }

    /**
     * This singular setter writes the plural requestAds field, which is reported as
     * tp_request_ads.
     */
    fun requestAd(requestAd: StatusType?): InviteRewardVipProcessEvent {
        requestAds = requestAd
        return this
    }

    fun watchReward(watchReward: StatusType?): InviteRewardVipProcessEvent {
        this.watchReward = watchReward
        return this
    }

    fun continueReward(continueReward: StatusType?): InviteRewardVipProcessEvent {
        this.continueReward = continueReward
        return this
    }

    fun inPopup(popup: PopUpReward): InviteRewardVipProcessEvent {
        inPopup = popup
        return this
    }

    fun purchaseVip(purchaseVip: StatusType?): InviteRewardVipProcessEvent {
        this.purchaseVip = purchaseVip
        return this
    }

    fun gotoPremium(gotoPremium: StatusType?): InviteRewardVipProcessEvent {
        this.gotoPremium = gotoPremium
        return this
    }

    fun eventOrder(eventOder: Int): InviteRewardVipProcessEvent {
        this.eventOder = eventOder
        return this
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get an instance, and every call
         * yields a new empty one.
         */
        fun create(): InviteRewardVipProcessEvent {
            return InviteRewardVipProcessEvent()
        }
    }
}
