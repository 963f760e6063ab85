package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null with no default, so the generated adapter rejects JSON missing any of
 * them.
 */
@JsonClass(generateAdapter = true)
data class DefaultRingtone(
    // id ringtone
    @Json(name = "id")
    val id: String,
    // name for default ringtone
    @Json(name = "name")
    val name: String,
    // path for default ringtone
    @Json(name = "path")
    val path: String,
    // type home for default ringtone
    @Json(name = "hometype")
    val hometype: String
)
