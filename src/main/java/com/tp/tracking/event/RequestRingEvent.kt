/*
 * Immutable tracking event for a ring request, built through its Builder. builder() gives a fresh
 * Builder, its setters fill the fields, and build() passes it to the private constructor. The
 * constructor copies each field into a @Key-annotated property, and build() then calls validate()
 * on the result.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class RequestRingEvent private constructor(builder: Builder) : BaseEvent<RequestRingEvent.Builder>(builder) {
    @Key("tp_app_id")
    @Mandatory
    private var appId: String? = builder.appId

    @Key("tp_from_ui")
    private var fromUI: String? = builder.fromUI

    /**
     * A non-null Int, so it is always set; it is -1 when statusRequest() was never called.
     */
    @Key("tp_status")
    private var statusRequest: Int = builder.status

    @Key("tp_country")
    @Mandatory
    private var country: String? = builder.country

    @Key("tp_mobile_id")
    @Mandatory
    private var mobileId: String? = builder.mobileId

    @Key("tp_range_age")
    private var age: AgeUser? = builder.ageUser

    @Key("tp_event_order")
    @Mandatory
    private var eventOder: Int = builder.eventOder

    class Builder : BaseBuilder<Builder>() {
        var status = -1
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var eventOder: Int = 0
        /**
         * Here the UI source is a plain String, not an enum.
         */
        var fromUI: String? = null
        var ageUser: AgeUser? = null

        fun statusRequest(status: Int): Builder = apply {
            this.status = status
        }
        fun appId(appId: String): Builder = apply { this.appId = appId }
        fun country(country: String): Builder = apply { this.country = country }
        fun mobileId(mobileId: String): Builder = apply { this.mobileId = mobileId }
        fun eventOrder(eventOder: Int): Builder = apply { this.eventOder = eventOder }
        fun fromUI(fromUI: String): Builder = apply {
            this.fromUI = fromUI
        }

        /**
         * AGE_NONE is ignored, leaving ageUser null unless it was set earlier.
         */
        fun ageUser(ageUser: AgeUser): Builder = apply {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
        }

        /**
         * If validate() throws, build() propagates the exception and returns no event.
         */
        fun build() = RequestRingEvent(this).apply {
            validate()
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
