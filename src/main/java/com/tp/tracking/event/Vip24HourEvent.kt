/*
 * Builds a tracking event for a 24-hour VIP reward. Each Key annotation names the parameter for a
 * field, and every field except age is marked Mandatory. Callers fill a Builder through its
 * chained setters. build() then constructs the event, which copies each builder field into its own
 * field, and runs validate() from BaseEvent before returning it.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

/**
 * The constructor is private, so instances come only from Builder.build(), which nested Builder
 * can reach.
 */
class Vip24HourEvent private constructor(builder: Builder) : BaseEvent<Vip24HourEvent.Builder>(builder) {

    @Key(key = "tp_watch_rwd")
    @Mandatory
    private var watchReward: Int? = 0

    @Key(key = "tp_status")
    @Mandatory
    private var status: StatusType? = null

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    /**
     * This init runs after the property initializers above, so the builder's values always replace
     * those defaults.
     */
    init {
        this.status = builder.status
        this.watchReward = builder.watchReward
        this.appId = builder.appId
        this.country = builder.country
        this.mobileId = builder.mobileId
        this.eventOder = builder.eventOder
        this.age = builder.age
    }

    class Builder : BaseBuilder<Builder>() {

        /**
         * Defaults to 0, but watchReward() also accepts null, which is then copied into the event
         * as is.
         */
        var watchReward: Int? = 0

        var status: StatusType? = null

        var appId: String? = null

        var country: String? = null

        var mobileId: String? = null

        var eventOder: Int = 0

        var age: AgeUser? = null


        fun watchReward(watchReward: Int?): Builder {
            this.watchReward = watchReward
            return this
        }

        fun status(statusType: StatusType): Builder {
            this.status = statusType
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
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

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }

        /**
         * AGE_NONE is ignored and leaves age as it was (null unless set earlier), so the optional
         * tp_range_age field stays unset.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE) {
                this.age = ageUser
            }
            return this
        }


        /**
         * Validation runs only here, on the fully constructed event, and never in the individual
         * setters.
         */
        fun build(): Vip24HourEvent {
            val event = Vip24HourEvent(this)
            event.validate()
            return event
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
