/*
 * Mutable holder for rewarded-ad tracking values; approve, unlock and status start at NOK, and the
 * ad position defaults to DETAIL.
 */
package com.tp.tracking.model

import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

class TrackingReward {

    var inPopup: PopUpReward? = null
    var adUnit: String? = null
    var approve: StatusType = StatusType.NOK
    var unlock: StatusType = StatusType.NOK
    var adPosition: UIType? = UIType.DETAIL
    var status: StatusType = StatusType.NOK

}
