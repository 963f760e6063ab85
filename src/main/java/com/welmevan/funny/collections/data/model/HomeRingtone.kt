package com.welmevan.funny.collections.data.model

import com.welmevan.funny.collections.data.db.entity.Ringtone
import qb.e_2
import qb.g_2

/**
 * Unlike CategoryJson, data may be null; pageId and status arrive as strings.
 */
@g_2(generateAdapter = true)
data class HomeRingtone constructor(
    @e_2(name = "data") val data: List<Ringtone>?,
    @e_2(name = "message") val message: String,
    @e_2(name = "pageId") val pageId: String,
    @e_2(name = "status") val status: String
)
