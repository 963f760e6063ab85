/*
 * Builds a homepage-load tracking event through a Builder. The private constructor's init copies
 * the builder's fields into the event, and build() then validates it. @Key binds each field to a
 * tp_ key; the first and second display fields both use HomepageDisplay, and the two display
 * fields and the retry field are read-only vals. Callers chain the setters in any order and call
 * build() last.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class HomepageEvent private constructor(builder: Builder) :
    BaseEvent<HomepageEvent.Builder>(builder) {
    @Key(key = "tp_first_open")
    private var firstOpen: StatusType?

    @Key(key = "tp_first_display")
    @Mandatory
    private val configStatus: HomepageDisplay?

    @Key(key = "tp_is_retry_default")
    private val retry: RetryHomepageType?

    @Key(key = "tp_second_display")
    @Mandatory
    private val configFrom: HomepageDisplay?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    /**
     * The Builder and event use different names here: fistDisplay fills configStatus
     * (tp_first_display), and secondDisplay fills configFrom (tp_second_display).
     */
    init {
        firstOpen = builder.firstOpen
        configStatus = builder.fistDisplay
        retry = builder.retry
        configFrom = builder.secondDisplay
        country = builder.country
        age = builder.ageUser
        appId = builder.appId
        mobileId = builder.mobileId
        eventOder = builder.eventOder
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder : BaseBuilder<Builder>() {
        var firstOpen: StatusType? = null
        var fistDisplay: HomepageDisplay? = null
        var retry: RetryHomepageType? = null
        var secondDisplay: HomepageDisplay? = null
        var country: String? = null
        var ageUser: AgeUser? = null
        var appId: String? = null
        var mobileId: String? = null
        /**
         * Stays 0 unless eventOrder is called.
         */
        var eventOder = 0

        fun build(): HomepageEvent {
            val event = HomepageEvent(this)
            // Validation runs before the event is handed back to the caller.
            event.validate()
            return event
        }

        fun firstOpen(firstOpen: StatusType?): Builder {
            this.firstOpen = firstOpen
            return this
        }

        fun firstDisplay(fistDisplay: HomepageDisplay?): Builder {
            this.fistDisplay = fistDisplay
            return this
        }

        /**
         * Unlike the other status setters, this one takes a non-null value, so retry can be set
         * but not reset to null.
         */
        fun retryDefault(retryType: RetryHomepageType): Builder {
            retry = retryType
            return this
        }

        fun secondDisplay(secondDisplay: HomepageDisplay?): Builder {
            this.secondDisplay = secondDisplay
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is skipped, which keeps any earlier age or leaves it null.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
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
    }
}
