/*
 * Holds the fields of one ringtone setting event, filled by chained setters on an instance from
 * create(). Fields carry @Key names, some are marked @Mandatory, and isVip defaults to NOK while
 * contentType defaults to DATA_SITE. validateRing checks homeType and ringId with the shared
 * Validators, so both must be set through homeType() and id() before it is called.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory
import validation.Validators

class SettingProcessEvent private constructor(): ProcessEvent() {
    //Common
    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0
    fun appId(appId:String) = apply { this.appId = appId }

    fun country(country: String) = apply { this.country = country }

    fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

    fun ageUser(ageUser: AgeUser) = apply { if(ageUser != AgeUser.AGE_NONE) this.age = ageUser }

    fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }
    /*
    Advance
     */
    @Key(key = "tp_home_type")
    private var homeType: String?=null

    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType = ContentType.DATA_SITE

    @Key(key = "tp_set_type")
    private var setType: SetRingType?=null

    @Key(key = "tp_data_type")
    private var dataType: String?=null

    @Key(key = "tp_set_state")
    private var setState: SettingStateType?=null

    @Key(key = "tp_from_ui")
    private var fromUI: UIType?=null

    /**
     * Non-null with a NOK default, so a value is always present even when isVip() is never called.
     */
    @Key(key = "tp_is_vip")
    private var isVip: StatusType = StatusType.NOK

    @Key(key = "tp_hashcode")
    private var hashcode: Int?=null

    @Key(key = "tp_ring_id")
    @Mandatory
    private var ringId: Int?=null

    fun fromUI(fromUI: UIType?) = apply {this.fromUI = fromUI}

    fun isVip(isVip: StatusType) = apply {this.isVip = isVip}

    fun homeType(homeType: String) = apply { this.homeType = homeType }

    fun contentType(contentType: ContentType) = apply { this.contentType = contentType }

    fun setType(setType: SetRingType) = apply { this.setType = setType }

    fun dataType(dataType: String?) = apply { this.dataType = dataType }

    fun settingState(settingStateType: SettingStateType) = apply { this.setState = settingStateType }

    fun hashcode(hashcode: Int?) = apply { this.hashcode = hashcode }

    /**
     * Stores the ring id under tp_ring_id; the setter's name differs from the field's.
     */
    fun id(id: Int) = apply { this.ringId = id }

    fun validateRing(): Boolean {
        // Both values are forced with !!, so calling this before homeType() and id() throws
        // NullPointerException; it returns true only when both validators accept their values.
        return (Validators.homeTypeValidator.validate(homeType!!) && Validators.ringIdValidator.validate(ringId!!))
    }

    companion object{
        fun create() = SettingProcessEvent()
    }

}
