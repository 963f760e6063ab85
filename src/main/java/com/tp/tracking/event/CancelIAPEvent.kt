package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The event is used to provide information about the user canceling the premium purchase.
 */
class CancelIAPEvent private constructor(builder: Builder) :
    BaseEvent<CancelIAPEvent.Builder>(builder) {

    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key("tp_country")
    @Mandatory
    private var country: String? = null

    /**
     * Defaults to 0 when eventOrder() is never called; as a non-null Int it always has a value.
     */
    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    /**
     * packType and cancelStatus stay null unless packTypeIAP() or cancelIAP() was called.
     */
    @Key("tp_pack_type")
    private val packType: String?

    @Key("tp_range_age")
    private var age: AgeUser? = null

    @Key("tp_cancel_status")
    private val cancelStatus: StatusType?

    init {
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        eventOder = builder.eventOder

        age = builder.ageUser

        packType = builder.packType
        cancelStatus = builder.cancel
    }

    companion object {
        fun builder(): Builder = Builder()
    }

    /**
     * Require this flag
     *
     * @param appId            app id
     * @param mobileId         mobile identify
     * @param country          Country code mobile user
     * @param eventOrder       Event order
     */
    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null
        var ageUser: AgeUser? = null

        var eventOder: Int = 0

        var packType: String? = null
        var cancel: StatusType? = null

        fun appId(appId: String) = apply { this.appId = appId }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        fun country(country: String) = apply { this.country = country }

        fun eventOrder(eventOrder: Int) = apply { this.eventOder = eventOrder }

        /**
         * Age zone
         *
         * @param ageUser Optional
         */
        fun ageUser(ageUser: AgeUser) = apply {
            // AGE_NONE is dropped, so age stays null (or keeps an earlier value) instead of
            // holding AGE_NONE.
            if (ageUser != AgeUser.AGE_NONE) this.ageUser = ageUser
        }

        /**
         * Pack type of the premium purchase user has canceled.
         *
         * @param type Optional
         */
        fun packTypeIAP(type: String) = apply { this.packType = type }

        /**
         * Cancel Premium Status
         *
         * @param cancel Optional
         */
        fun cancelIAP(cancel: StatusType) = apply { this.cancel = cancel }

        /**
         * validate() runs on the finished event, after init has copied every builder field.
         */
        fun build(): CancelIAPEvent {
            return CancelIAPEvent(this).also { event ->
                event.validate()
            }
        }
    }
}
