/*
 * Wraps a list of Suggestion items with message and status strings for Moshi. listType and type
 * give Gson the runtime types of an envelope list and one envelope.
 */
package com.welmevan.funny.collections.data.model

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class ObjectSuggestionJson(
    @field:Json(name = "data")
    val data: List<Suggestion>,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "status")
    val status: String
) {
    companion object {
        val listType: Type = object: TypeToken<List<ObjectSuggestionJson>>(){}.type
        val type: Type = object: TypeToken<ObjectSuggestionJson>(){}.type
    }
}
