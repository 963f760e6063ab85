/*
 * Wraps one RingType and maps it to the values needed when saving or applying a sound: a public
 * storage folder name from Environment, an integer media type, a short name, a type key string,
 * and a string resource id for a success or failure message. Each getter switches on the same
 * wrapped value, which is fixed at construction and never null. RINGTONE and CONTACT share the
 * folder, media type and message, but differ in short name and type key.
 */
package com.welmevan.funny.collections.data.model;

import android.os.Environment;

import kotlin.NoWhenBranchMatchedException;

import com.welmevan.funny.collections.R;

import kotlin.jvm.internal.Intrinsics;

public final class RingSetType {
    
    public RingSetType(RingType ringType) {
        // Rejecting null here keeps every switch below from failing on a null enum value.
        Intrinsics.checkNotNullParameter(ringType, "ringType");
        this.ringType = ringType;
    }

    public final String getFolder() {
        String folder;
        RingType ringType = this.ringType;
        // No current constant reaches the default branch. It throws only if a constant is added to
        // RingType without a matching case here.
        switch (ringType) {
            case RINGTONE:
            case CONTACT:
                folder = Environment.DIRECTORY_RINGTONES;
                Intrinsics.checkNotNullExpressionValue(folder, "DIRECTORY_RINGTONES");
                return folder;
            case NOTIFICATION:
                folder = Environment.DIRECTORY_NOTIFICATIONS;
                Intrinsics.checkNotNullExpressionValue(folder, "DIRECTORY_NOTIFICATIONS");
                return folder;
            case ALARM:
                folder = Environment.DIRECTORY_ALARMS;
                Intrinsics.checkNotNullExpressionValue(folder, "DIRECTORY_ALARMS");
                return folder;
            case DOWNLOAD:
                folder = Environment.DIRECTORY_DOWNLOADS;
                Intrinsics.checkNotNullExpressionValue(folder, "DIRECTORY_DOWNLOADS");
                return folder;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getMediaType() {
        RingType ringType = this.ringType;
        // DOWNLOAD has no case and falls to the default of 10000. The other values are returned as
        // they stand, e.g. ALARM gives 4.
        switch (ringType) {
            case RINGTONE:
            case CONTACT:
                return 1;
            case NOTIFICATION:
                return 2;
            case ALARM:
                return 4;
            default:
                return 10000;
        }
    }

    public final RingType getRingType() {
        return this.ringType;
    }

    public final String getShortName() {
        RingType ringType = this.ringType;
        // RINGTONE has no case of its own and takes the default "ring".
        switch (ringType) {
            case CONTACT:
                return "contact";
            case NOTIFICATION:
                return "notify";
            case ALARM:
                return "alarm";
            case DOWNLOAD:
                return "down";
            default:
                return "ring";
        }
    }

    /**
     * Returns a string resource id, not text, so it still has to be looked up to get a message.
     * For example, NOTIFICATION with success false gives default_notification_error.
     */
    public final int getToast(boolean success) {
        RingType ringType = this.ringType;
        switch (ringType) {
            case RINGTONE:
            case CONTACT:
                return success ? R.string.default_ringtone_success : R.string.default_ringtone_error;
            case NOTIFICATION:
                return success ? R.string.default_notification_success : R.string.default_notification_error;
            case ALARM:
                return success ? R.string.default_alarm_success : R.string.default_alarm_error;
            case DOWNLOAD:
                return success ? R.string.download_success : R.string.download_error;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getType() {
        RingType ringType = this.ringType;
        // DOWNLOAD falls to the default and yields an empty string.
        switch (ringType) {
            case RINGTONE:
                return "is_ringtone";
            case CONTACT:
                return "is_contact";
            case NOTIFICATION:
                return "is_notification";
            case ALARM:
                return "is_alarm";
            default:
                return "";
        }
    }

    private final RingType ringType;
    
    public enum RingType {
        RINGTONE,
        CONTACT,
        NOTIFICATION,
        ALARM,
        DOWNLOAD
    }
}
