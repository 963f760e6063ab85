/*
 * Records one step of the in-app purchase or ad flow as a mutable event. create() returns an empty
 * instance, and each setter writes one field on it and returns the same object for chaining. There
 * is no builder or build() step, so values can keep changing on the same instance. @Key maps
 * fields to tp_ keys; unset optional fields stay null, and the event order stays 0.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class IAPAdProcessEvent private constructor() : ProcessEvent() {
    @Key(key = "tp_from_ui")
    @Mandatory
    private var fromIAP: FromIAP? = null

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

    @Key(key = "tp_pack_type")
    @Mandatory
    private var packType: PackType? = null

    @Key(key = "tp_register_status")
    private var registerStatus: StatusType? = null

    @Key(key = "tp_error_code")
    private var errorCode: Int? = null

    @Key(key = "tp_ring_id")
    private var ringId: Int? = null

    @Key(key = "tp_buy_status")
    private var buyStatus: StatusType? = null

    @Key(key = "tp_sale_off")
    private var saleOff: StatusType? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder = 0

    /**
     * Stores the enum itself; its short string is available through FromIAP.value.
     */
    fun fromUI(fromIap: FromIAP): IAPAdProcessEvent {
        fromIAP = fromIap
        return this
    }

    fun country(country: String): IAPAdProcessEvent {
        this.country = country
        return this
    }

    /**
     * AGE_NONE leaves age unchanged, so it stays null unless it was set before.
     */
    fun ageUser(ageUser: AgeUser): IAPAdProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            age = ageUser
        }
        return this
    }

    fun appId(appId: String): IAPAdProcessEvent {
        this.appId = appId
        return this
    }

    fun mobileId(mobileId: String): IAPAdProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun packType(packType: PackType): IAPAdProcessEvent {
        this.packType = packType
        return this
    }

    fun registerStatus(regisStatus: StatusType?): IAPAdProcessEvent {
        registerStatus = regisStatus
        return this
    }

    fun errorCode(code: Int?): IAPAdProcessEvent {
        errorCode = code
        return this
    }

    /**
     * Writes ringId, which is reported under tp_ring_id; passing null clears it.
     */
    fun id(id: Int?): IAPAdProcessEvent {
        ringId = id
        return this
    }

    fun buyStatus(buyStatus: StatusType?): IAPAdProcessEvent {
        this.buyStatus = buyStatus
        return this
    }

    fun saleOff(status: StatusType?): IAPAdProcessEvent {
        saleOff = status
        return this
    }

    fun eventOrder(eventOder: Int): IAPAdProcessEvent {
        this.eventOder = eventOder
        return this
    }

    companion object {
        /**
         * Each call returns a fresh instance, so no state is shared between events created here.
         */
        fun create(): IAPAdProcessEvent {
            return IAPAdProcessEvent()
        }
    }
}
