/*
 * One page of ringtones, plus a mutable flag saying whether more can load.
 */
package com.welmevan.funny.collections.data.model

import com.welmevan.funny.collections.data.db.entity.Ringtone

data class HomePage(
        val ringtones: List<Ringtone>? = mutableListOf(),
        var isLoadMore: Boolean = false
)
