/*
 * Lists the outcomes of setting a ringtone, from missing permission to success, each with its
 * tracking string.
 */
package com.tp.tracking.event

enum class SettingStateType(val value:String) {
    NOT_PERMISSION("not_permission"),CANCEL("cancel"),FAIL("fail"),SUCCESS("success");
    companion object {
        fun getValue(settingStateType : SettingStateType) = settingStateType.value
    }
}
