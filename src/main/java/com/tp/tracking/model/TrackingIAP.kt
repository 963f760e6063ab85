/*
 * Mutable holder for in-app purchase tracking values; statuses, error code and cancel type start
 * null, while source UI and pack type have non-null defaults.
 */
package com.tp.tracking.model

import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PackType
import com.tp.tracking.event.StatusType

class TrackingIAP {
    var registerStatus: StatusType? = null
    var buyStatus: StatusType? = null
    var cancelStatus: StatusType? = null
    var errorCode: Int? = null
    var cancelType: String? = null
    var saleOff: StatusType? = null
    var fromUi: FromIAP = FromIAP.TOP_BAR
    var packType: PackType = PackType.NONE

}
