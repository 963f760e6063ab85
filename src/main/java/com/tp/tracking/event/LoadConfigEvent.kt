/*
 * Describes one configuration-load tracking event that records the load status, where the config
 * came from, and the wait time. The Builder collects values through chained setters. build()
 * passes the Builder to the private constructor, whose init copies each field, and then runs
 * validate() on the new event before returning it.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class LoadConfigEvent private constructor(builder: Builder): BaseEvent<LoadConfigEvent.Builder>(builder) {

    @Mandatory
    @Key(key = "tp_load_status")
    private val configStatus: LoadConfigType?

    @Mandatory
    @Key(key = "tp_config_from")
    private val configFrom: ConfigFrom?

    @Key(key = "tp_wait_time")
    private val waitime: Int?

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String?

    @Mandatory
    @Key(key = "tp_country")
    private var country: String?

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int

    init {
        // Filled from the Builder's configDone, which loadConfigStatus sets.
        configStatus = builder.configDone
        configFrom = builder.configFrom
        waitime = builder.waitime
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
    }

    companion object{
        fun builder(): Builder{
            return Builder()
        }
    }

    class Builder: BaseBuilder<Builder>() {
        var configDone: LoadConfigType? = null
        var configFrom: ConfigFrom? = null
        /**
         * -1 is kept as the wait time when waitingTime is never called.
         */
        var waitime: Int? = -1
        var ageUser: AgeUser? = null

        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null
        var eventOder: Int = 0

        fun loadConfigStatus(loadStatus: LoadConfigType): Builder {
            this.configDone = loadStatus
            return this
        }

        fun configFrom(from: ConfigFrom): Builder {
            this.configFrom = from
            return this
        }

        /**
         * Stores the milliseconds elapsed since the given epoch-millisecond start, so a start 800
         * ms ago gives 800. toInt keeps only the low 32 bits of the difference.
         */
        fun waitingTime(waitingTime: Long): Builder {
            this.waitime = (System.currentTimeMillis() - waitingTime).toInt()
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

        /**
         * AGE_NONE leaves the earlier value, which is null by default, in place.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if(ageUser != AgeUser.AGE_NONE){
                this.ageUser = ageUser
            }
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun eventOrder(order: Int): Builder {
            eventOder = order
            return this
        }

        /**
         * validate() sees the values already copied by init.
         */
        fun build(): LoadConfigEvent {
            val baseLoadConfigEvent = LoadConfigEvent(this)
            baseLoadConfigEvent.validate()
            return baseLoadConfigEvent
        }
    }
}
