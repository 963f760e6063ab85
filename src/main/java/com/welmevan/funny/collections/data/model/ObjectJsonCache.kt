/*
 * Has the same data, message and status shape as ObjectJson, annotated for Moshi only, with no
 * Gson type tokens.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.welmevan.funny.collections.data.db.entity.Ringtone

@JsonClass(generateAdapter = true)
data class ObjectJsonCache(
    @field:Json(name = "data")
    val data: List<Ringtone>,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "status")
    val status: String
)
