/*
 * Immutable tracking event for a permission result, built only through its nested Builder. Callers
 * get a Builder from builder(), chain the setters, and call build(). build() hands the Builder to
 * the private constructor, which copies each value into a @Key-annotated property. It then calls
 * validate() on the new event.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class PermissionCmpEvent private constructor(builder: Builder) : BaseEvent<PermissionCmpEvent.Builder>(builder) {
    @Key("tp_wait_time")
    private val waitime: Int? = builder.waitime

    @Key("tp_status")
    @Mandatory
    private var status: StatusType? = builder.status

    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = builder.appId

    @Key("tp_country")
    @Mandatory
    private var country: String? = builder.country

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = builder.mobileId

    /**
     * Defaults to 0 when eventOrder() is never called on the Builder.
     */
    @Key("tp_event_order")
    private var eventOder: Int = builder.eventOder

    @Key("tp_range_age")
    private var age: AgeUser? = builder.ageUser

    class Builder : BaseBuilder<Builder>() {
        var status: StatusType? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var eventOder: Int = 0
        var waitime: Int? = null
        var ageUser: AgeUser? = null

        fun status(statusType: StatusType): Builder = apply { this.status = statusType }
        fun appId(appId: String): Builder = apply { this.appId = appId }
        fun country(country: String): Builder = apply { this.country = country }
        fun mobileId(mobileId: String): Builder = apply { this.mobileId = mobileId }
        fun eventOrder(eventOder: Int): Builder = apply { this.eventOder = eventOder }
        /**
         * A null wait time is stored as 0 rather than null, and a Long is narrowed by toInt, so
         * 1500L becomes 1500.
         */
        fun waitingTime(waitingTime: Long?): Builder = apply {
            this.waitime = waitingTime?.toInt() ?: 0
        }

        /**
         * AGE_NONE is ignored, so ageUser keeps its earlier value, which is null by default.
         */
        fun ageUser(ageUser: AgeUser): Builder = apply {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
        }

        /**
         * Validation runs on the constructed event. If validate() throws, build() throws too and
         * no event is returned.
         */
        fun build() = PermissionCmpEvent(this).apply {
            validate()
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
