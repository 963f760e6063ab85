package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The event is used to collect information users when they decide to delete the account on the system
 */
class DeleteAccountEvent private constructor(builder: Builder) :
    BaseEvent<DeleteAccountEvent.Builder>(builder) {

    /**
     * status and accountVip have no initializer; init assigns them, leaving them null when the
     * matching builder setter was not called. The fully qualified name and plain StatusType are
     * the same type, both in this package.
     */
    @Key("tp_delete_status")
    @Mandatory
    private var status: com.tp.tracking.event.StatusType?

    @Key("tp_account_vip")
    @Mandatory
    private var accountVip: StatusType?

    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key("tp_country")
    @Mandatory
    private var country: String? = null

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    /**
     * Defaults to 0 when eventOrder() is never called.
     */
    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    init {
        status = builder.status
        accountVip = builder.accountVip
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        eventOder = builder.eventOder
    }

    companion object {
        fun builder(): Builder = Builder()
    }

    /**
     * Require this flag
     *
     * @param status         StatusType
     * @param accountVip     StatusType
     * @param appId          App Id
     */
    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null

        var eventOder: Int = 0

        var status: com.tp.tracking.event.StatusType? = null

        var accountVip: StatusType? = null

        /**
         * Required before build
         */
        fun status(statusType: com.tp.tracking.event.StatusType) =
            apply { this.status = statusType }

        /**
         * Check if the deleted user is a vip
         *
         * @param accountVip StatusType
         */
        fun accountVip(accountVip: StatusType) = apply { this.accountVip = accountVip }

        fun appId(appId: String) = apply { this.appId = appId }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        fun country(country: String) = apply { this.country = country }

        fun eventOrder(eventOrder: Int) = apply { this.eventOder = eventOrder }

        /**
         * validate() runs on the finished event, after init has copied every builder field.
         */
        fun build(): DeleteAccountEvent {
            return DeleteAccountEvent(this).also { event ->
                event.validate()
            }
        }
    }
}
