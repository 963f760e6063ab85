/*
 * Bundles a list of Ringtone entries with two mutable flags that both start false.
 */
package com.welmevan.funny.collections.data.model

import com.welmevan.funny.collections.data.db.entity.Ringtone

data class HomeRingtoneInfo(
    val ringtones: List<Ringtone> = ArrayList(),
    var isFetchRingRetried: Boolean = false,
    var isS3Ringtones: Boolean = false
)
