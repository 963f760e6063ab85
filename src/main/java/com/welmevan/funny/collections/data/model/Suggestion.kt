/*
 * Holds one search suggestion read by Moshi; index, id and time are nullable, so their keys may be
 * absent or null.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggestion(
    @Json(name = "index") var index: Int?,
    @Json(name = "id") var id: String?,
    @Json(name = "name") var name: String,
    @Json(name = "searchkey") var searchkey: String,
    @Json(name = "type") var type: String,
    @Json(name = "time") var time: Long?
)
