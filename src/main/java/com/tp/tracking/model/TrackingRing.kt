/*
 * Mutable holder for per-ringtone tracking values, such as the source screen, playback state,
 * timings, paging and retry flags, that callers set field by field.
 */
package com.tp.tracking.model

import com.tp.tracking.event.ContentType
import com.tp.tracking.event.PlayStateType
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

class TrackingRing {
    var id: String? = null
    var fromUI: UIType? = null
    var setRingType: SetRingType = SetRingType.RINGTONE
    var isOnline: Boolean? = true
    var inDetail: StatusType = StatusType.NOK
    var duration: Int? = 0
    /**
     * Starts at -1, as do waitingTimeDown, loadingTime and pageindex, while duration starts at 0.
     */
    var currentPosition: Int? = -1
    var playState: PlayStateType? = PlayStateType.NULL
    var waitingTimeDown: Int = -1
    var loadingTime: Long? = -1
    var storage: String? = null
    var hometype: String = ""
    var pageindex: Int = -1
    var contentType: ContentType? = null
    var ringInGroup: String? = null
    var datatype: String? = null
    var retryPlay: StatusType? = StatusType.NOK
    var retryDown: StatusType? = StatusType.NOK
    var isVip: StatusType = StatusType.NOK
    /**
     * This is a plain property named hashCode; it does not override Any.hashCode().
     */
    var hashCode: Int? = null
    var name: String? = null
}
