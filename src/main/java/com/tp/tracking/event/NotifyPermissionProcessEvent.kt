/*
 * Describes a notification-permission process event that, unlike the builder-based events, is
 * filled by chaining setters on the event itself. create() calls the private constructor, and init
 * seeds every field with a default. Each setter then overwrites one field and returns the same
 * instance. Every field carries a @Key name, and all of them except the age range are marked
 * @Mandatory. No validation step is called here, so the event holds whatever values were set when
 * it is handed on.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class NotifyPermissionProcessEvent private constructor() : ProcessEvent() {

    @Key(key = "tp_open_time")
    @Mandatory
    private var openTime: Int

    @Key(key = "tp_popup_explain")
    @Mandatory
    private var popup_explain: StatusType

    @Key(key = "tp_by_system")
    @Mandatory
    private var bySystem: StatusType

    @Key(key = "tp_by_setting_system")
    @Mandatory
    private var bySettingSystem: StatusType?

    @Key(key = "tp_status")
    @Mandatory
    private var status: StatusType

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?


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

    @Key(key = "tp_condition")
    @Mandatory
    private var condition: ConditionNotifyRequest


    /**
     * Open time and event order default to zero, the explain popup to CANCEL, bySystem to OK, the
     * settings route and overall status to NOK, and the condition to NONE. App id, country and
     * mobile id start null, so a caller must set them to give these mandatory keys values.
     */
    init {
        this.openTime = 0
        this.popup_explain = StatusType.CANCEL
        this.bySystem = StatusType.OK
        this.bySettingSystem = StatusType.NOK
        this.condition = ConditionNotifyRequest.NONE
        this.status = StatusType.NOK
        this.appId = null
        this.country = null
        this.mobileId = null
        this.age = null
        this.eventOder = 0
    }

    fun condition(condition: ConditionNotifyRequest): NotifyPermissionProcessEvent {
        this.condition = condition
        return this
    }

    fun openTime(openTime: Int): NotifyPermissionProcessEvent {
        this.openTime = openTime
        return this
    }

    fun popupExplain(popupExplain: StatusType): NotifyPermissionProcessEvent {
        this.popup_explain = popupExplain
        return this
    }

    fun bySystem(bySystem: StatusType): NotifyPermissionProcessEvent {
        this.bySystem = bySystem
        return this
    }

    fun bySettingSystem(bySettingSystem: StatusType): NotifyPermissionProcessEvent {
        this.bySettingSystem = bySettingSystem
        return this
    }

    fun status(status: StatusType): NotifyPermissionProcessEvent {
        this.status = status
        return this
    }

    fun appId(appId: String): NotifyPermissionProcessEvent {
        this.appId = appId
        return this
    }

    fun country(country: String): NotifyPermissionProcessEvent {
        this.country = country
        return this
    }

    fun mobileId(mobileId: String): NotifyPermissionProcessEvent {
        this.mobileId = mobileId
        return this
    }

    /**
     * AGE_NONE leaves age unchanged, so it stays null unless an earlier call set a real range.
     */
    fun ageUser(ageUser: AgeUser): NotifyPermissionProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    fun eventOrder(eventOder: Int): NotifyPermissionProcessEvent {
        this.eventOder = eventOder
        return this
    }


    companion object {
        fun create(): NotifyPermissionProcessEvent {
            return NotifyPermissionProcessEvent()
        }
    }
}
