/*
 * Moshi-mapped response holding a list of Suggestion items plus message and status strings.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObjectSuggestion(
    @field:Json(name = "data")
    val data: List<Suggestion>,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "status")
    val status: String
)
