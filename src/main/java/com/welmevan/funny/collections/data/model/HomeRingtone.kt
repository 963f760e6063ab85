/*
 * Moshi model for a home response: an optional ringtone list, a message, a page id and a status.
 */
package com.welmevan.funny.collections.data.model

import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen adapter; data may be null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class HomeRingtone constructor(
    @Json(name = "data") val data: List<Ringtone>?,
    @Json(name = "message") val message: String,
    @Json(name = "pageId") val pageId: String,
    @Json(name = "status") val status: String
)
