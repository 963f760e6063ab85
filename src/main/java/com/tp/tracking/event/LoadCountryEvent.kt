/*
 * Describes a country-load tracking event whose private fields carry @Key names for the reported
 * parameters, with @Mandatory on app id, mobile id, event order and country. Callers get a Builder
 * from builder(), chain its setters, then call build(). build() runs the private constructor,
 * whose init copies every builder field onto the event, and then calls validate() on the result
 * before returning it. The event's fields are private and are set only in init, so the builder is
 * the one way to fill them.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class LoadCountryEvent private constructor(builder: Builder) : BaseEvent<LoadCountryEvent.Builder>(builder) {

    @Key(key = "tp_wait_time")
    private val waitime: Int?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_load_status")
    private val loadStatus: StatusType?

    @Key(key = "tp_load_type")
    private val countryType: COUNTRY_TYPE?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    init {
        this.waitime = builder.waitime
        this.appId = builder.appId
        this.loadStatus = builder.loadStatus
        this.countryType = builder.loadType
        this.mobileId = builder.mobileId
        this.eventOder = builder.eventOder
        this.age = builder.ageUser
        this.country = builder.country
    }

    class Builder : BaseBuilder<Builder>() {
        var waitime: Int? = null
        var appId: String? = null
        var loadStatus: StatusType? = null
        var loadType: COUNTRY_TYPE? = null
        var mobileId: String? = null
        /**
         * Stays 0 when eventOrder() is never called, since this field is a non-null Int.
         */
        var eventOder: Int = 0
        var ageUser: AgeUser? = null
        var country: String? = null


        fun waitingTime(waitingTime: Long?): Builder {
            // Expects a start time in epoch milliseconds and stores the time elapsed since then; a
            // start 1500 ms ago gives 1500, and null leaves waitime null.
            this.waitime = waitingTime?.let { (System.currentTimeMillis() - it).toInt() }
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun loadStatus(loadStatus: StatusType): Builder {
            this.loadStatus = loadStatus
            return this
        }

        fun countryType(countryType: COUNTRY_TYPE): Builder {
            this.loadType = countryType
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

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is skipped, so the field keeps its earlier value, which is null if it was
            // never set.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun build(): LoadCountryEvent {
            return LoadCountryEvent(this).apply {
                validate()
            }
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
