/*
 * Describes an app-open tracking event that records open time, wait time and home-load status. It
 * also carries the @Mandatory app id, country, mobile id and event order, each tagged with its
 * @Key name. builder() gives a Builder whose chained setters fill plain fields. build() passes the
 * Builder to the private constructor, whose init copies those fields onto the event, and then
 * calls validate() on the result.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class OpenAppEvent private constructor(builder: Builder) : BaseEvent<OpenAppEvent.Builder>(builder) {
    @Key(key = "tp_open_time")
    private val openTime: Int?

    @Key(key = "tp_wait_time")
    private val waitime: Int?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_load_home_done")
    private val loadHomeDone: StatusType?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    init {
        this.openTime = builder.openTime
        this.waitime = builder.waitime
        this.appId = builder.appId
        this.loadHomeDone = builder.loadHomeDone
        this.country = builder.country
        this.mobileId = builder.mobileId
        this.eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {
        var openTime: Int? = null
        var waitime: Int? = null
        var appId: String? = null
        var loadHomeDone: StatusType? = null
        var country: String? = null
        var mobileId: String? = null
        /**
         * Left at 0 unless eventOrder() is called.
         */
        var eventOder: Int = 0

        /**
         * Stored exactly as passed, unlike waitingTime, which is turned into an elapsed time.
         */
        fun openTime(openTime: Int): Builder {
            this.openTime = openTime
            return this
        }

        /**
         * Takes a start timestamp in epoch milliseconds and keeps now minus start as an Int; a
         * start 800 ms before the call stores 800, and null stores null.
         */
        fun waitingTime(waitingTime: Long?): Builder {
            this.waitime = waitingTime?.let { (System.currentTimeMillis() - it).toInt() }
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun loadHomeDone(homeDone: StatusType): Builder {
            this.loadHomeDone = homeDone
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

        fun build(): OpenAppEvent {
            return OpenAppEvent(this).apply {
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
