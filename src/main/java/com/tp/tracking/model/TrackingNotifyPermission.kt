/*
 * Mutable holder for notification-permission tracking values; the popup, system and settings
 * statuses start as CANCEL, OK and NOK respectively, and open_time starts at 0.
 */
package com.tp.tracking.model

import com.tp.tracking.event.ConditionNotifyRequest
import com.tp.tracking.event.StatusType

class TrackingNotifyPermission {
    var open_time: Int = 0
    var popup_explain: StatusType = StatusType.CANCEL
    var by_system: StatusType = StatusType.OK
    var by_setting_system: StatusType = StatusType.NOK
    var condition: ConditionNotifyRequest = ConditionNotifyRequest.NONE
    var status: StatusType = StatusType.NOK
}
