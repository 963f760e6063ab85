/*
 * Wraps one RingType and turns it into a public Environment folder, a numeric code, a short label,
 * a string id for success or failure, and a type key. Each method is a plain when over the enum
 * with no shared state.
 */
package com.welmevan.funny.collections.model

import android.os.Environment
import app.base.StringIds

class RingSetType(
    val ringType: RingType
) {

    fun getFolder(): String {
        return when (ringType) {
            // CONTACT shares the ringtone folder with RINGTONE.
            RingType.RINGTONE, RingType.CONTACT -> Environment.DIRECTORY_RINGTONES
            RingType.NOTIFICATION -> Environment.DIRECTORY_NOTIFICATIONS
            RingType.ALARM -> Environment.DIRECTORY_ALARMS
            RingType.DOWNLOAD -> Environment.DIRECTORY_DOWNLOADS
        }
    }

    fun getMediaType(): Int {
        return when (ringType) {
            RingType.RINGTONE, RingType.CONTACT -> 1
            RingType.NOTIFICATION -> 2
            RingType.ALARM -> 4
            else -> 10000
        }
    }

    fun getShortName(): String {
        return when (ringType) {
            RingType.CONTACT -> "contact"
            RingType.NOTIFICATION -> "notify"
            RingType.ALARM -> "alarm"
            RingType.DOWNLOAD -> "down"
            else -> "ring"
        }
    }

    fun getToast(isOk: Boolean): Int {
        return when (ringType) {
            // The three setting types share setSuccess and differ only in the failure id, with
            // CONTACT reusing the ringtone one; only DOWNLOAD has its own ids.
            RingType.RINGTONE, RingType.CONTACT -> if (isOk) StringIds.setSuccess else StringIds.setRingtoneFailed
            RingType.NOTIFICATION -> if (isOk) StringIds.setSuccess else StringIds.setNotificationFailed
            RingType.ALARM -> if (isOk) StringIds.setSuccess else StringIds.setAlarmFailed
            RingType.DOWNLOAD -> if (isOk) StringIds.downloadSuccess else StringIds.downloadFailed
        }
    }

    fun getType(): String {
        return when (ringType) {
            RingType.RINGTONE -> "is_ringtone"
            RingType.CONTACT -> "is_contact"
            RingType.NOTIFICATION -> "is_notification"
            RingType.ALARM -> "is_alarm"
            else -> ""
        }
    }

    /**
     * A new constant forces new branches in getFolder and getToast, whose when has no else, but
     * falls silently into else in getMediaType, getShortName and getType.
     */
    enum class RingType {
        RINGTONE,
        CONTACT,
        NOTIFICATION,
        ALARM,
        DOWNLOAD
    }
}
