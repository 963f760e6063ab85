/*
 * Notify is a Moshi-mapped record of one notification entry whose JSON keys match the property
 * names. Every field except type has no default, so the generated adapter needs it present; a
 * missing type becomes "normal".
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notify(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "objectId")
    val objectId: String,
    @Json(name = "countries")
    val countries: String,
    @Json(name = "time")
    val time: String,
    @Json(name = "timeOrigin")
    val timeOrigin: String,
    @Json(name = "type")
    val type: String = "normal"
)
