/*
 * Describes a notification tracking event that records the type, source, action and message. It
 * also carries the @Mandatory app id, country, mobile id and event order, plus an optional age
 * range, each tagged with the @Key name it reports under. builder() returns a Builder whose
 * chained setters fill plain fields. build() hands the Builder to the private constructor, whose
 * init copies those fields onto the event, and then calls validate() on the new event.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class NotifyEvent private constructor(builder: Builder) : BaseEvent<NotifyEvent.Builder>(builder) {
    @Key(key = "tp_ntf_type")
    private val notifyType: NOTIFY_TYPE?

    @Key(key = "tp_ntf_from")
    private val notifyFrom: NOTIFY_FROM?

    @Key(key = "tp_ntf_mesage")
    private var ntfMessage: String?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_ntf_action")
    private val notifyAction: NOTIFY_ACTION?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    /**
     * Every builder field is copied here once; the event has no setters of its own, so these
     * values are fixed after construction.
     */
    init {
        this.notifyType = builder.notifyType
        this.notifyFrom = builder.notifyFrom
        this.ntfMessage = builder.ntfMessage
        this.appId = builder.appId
        this.notifyAction = builder.notifyAction
        this.country = builder.country
        this.mobileId = builder.mobileId
        this.age = builder.ageUser
        this.eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {
        var notifyType: NOTIFY_TYPE? = null
        var notifyFrom: NOTIFY_FROM? = null
        var ntfMessage: String? = null
        var appId: String? = null
        var notifyAction: NOTIFY_ACTION? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        /**
         * Defaults to 0 if eventOrder() is never called.
         */
        var eventOder: Int = 0


        fun notifyType(type: NOTIFY_TYPE): Builder {
            this.notifyType = type
            return this
        }

        fun notifyFrom(from: NOTIFY_FROM): Builder {
            this.notifyFrom = from
            return this
        }

        /**
         * Unlike the other setters, this one accepts null, so a message set earlier can be
         * cleared.
         */
        fun ntMessage(ntfMessage: String?): Builder {
            this.ntfMessage = ntfMessage
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun notifyAction(action: NOTIFY_ACTION): Builder {
            this.notifyAction = action
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is ignored, leaving ageUser as it was, which is null unless an earlier call
            // set it.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }

        fun build(): NotifyEvent {
            // validate() runs on the finished event, after init has copied every field from this
            // builder.
            return NotifyEvent(this).apply { validate() }
        }

    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
