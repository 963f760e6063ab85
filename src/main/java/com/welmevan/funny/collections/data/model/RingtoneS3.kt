/*
 * Holds one ringtone entry read by Moshi, whose generated adapter maps the id, name, path and
 * hometype keys.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RingtoneS3 (
    @Json (name = "id") val id: String,
    @Json (name = "name") val name: String,
    @Json (name = "path") val path: String,
    @Json (name = "hometype") val hometype: String
)
