/*
 * Builds a screen-navigation tracking event. Callers chain setters on a Builder, then build()
 * passes the builder to the private constructor, whose init copies each field, and validates the
 * result. @Key pairs each event field with a tp_ key, and some fields are also tagged @Mandatory.
 * The event exposes no setters, and the shown code sets its fields only in init, so values are
 * fixed once build() returns.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class GoToScreenEvent private constructor(builder: Builder) :
    BaseEvent<GoToScreenEvent.Builder>(builder) {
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

    @Key(key = "tp_screen_name")
    @Mandatory
    private var screenName: ScreenName?

    @Key(key = "tp_group_category")
    private var groupCategory: Int?

    @Key(key = "tp_group_collection")
    private var groupCollection: String?

    init {
        // Values are copied once here, so later changes to the Builder do not reach an event that
        // has already been built.
        country = builder.country
        age = builder.ageUser
        appId = builder.appId
        mobileId = builder.mobileId
        eventOder = builder.eventOder
        screenName = builder.screenName
        groupCategory = builder.groupCategory
        groupCollection = builder.groupCollection
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder : BaseBuilder<Builder>() {
        var country: String? = null
        var ageUser: AgeUser? = null
        var appId: String? = null
        var mobileId: String? = null
        /**
         * Defaults to 0 when eventOrder is never called.
         */
        var eventOder = 0

        var screenName: ScreenName? = null

        var groupCategory: Int? = null
        var groupCollection: String? = null

        fun build(): GoToScreenEvent {
            val event = GoToScreenEvent(this)
            // Validation runs before the event is returned, so whatever validate() checks is
            // enforced at build time.
            event.validate()
            return event
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is ignored rather than stored. A prior value stays, and if none was set the
            // field remains null; for example, ageUser(AGE_NONE) on its own leaves ageUser null.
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

        fun screenName(screenName: ScreenName): Builder {
            this.screenName = screenName
            return this
        }

        /**
         * Accepts null, so a category set earlier can be cleared; groupCollection behaves the same
         * way.
         */
        fun groupCategory(groupCategory: Int?): Builder {
            this.groupCategory = groupCategory
            return this
        }

        fun groupCollection(groupCollection: String?): Builder {
            this.groupCollection = groupCollection
            return this
        }
    }
}
