/*
 * Moshi model for a category response carrying ringtones, a message, a status and a paging flag.
 */
package com.welmevan.funny.collections.data.model

import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen adapter; hasnext is nullable, so a missing key gives null.
 */
@JsonClass(generateAdapter = true)
data class CategoryJson constructor(
    @Json(name = "data")
    val data: List<Ringtone>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val statusCode: String,
    @Json(name = "hasnext")
    val hasnext: Boolean?
)
