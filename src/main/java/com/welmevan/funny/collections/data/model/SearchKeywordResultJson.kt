/*
 * Moshi-mapped search result page: a list of Ringtone entities with message and status strings,
 * and a hasnext flag read from the key "hasnext".
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.welmevan.funny.collections.data.db.entity.Ringtone

@JsonClass(generateAdapter = true)
data class SearchKeywordResultJson(
    @field:Json(name = "data")
    val data: List<Ringtone>,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "status")
    val status: String,
    @field:Json(name = "hasnext")
    val hasnext: Boolean
)
