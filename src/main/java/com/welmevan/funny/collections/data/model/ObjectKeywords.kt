/*
 * Wraps a list of JsonKeyword items with message and status strings for Moshi. listType and type
 * give Gson the runtime types of an envelope list and one envelope.
 */
package com.welmevan.funny.collections.data.model

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class ObjectKeywords(
    @field:Json(name = "data")
    val data: List<JsonKeyword>,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "status")
    val status: String
) {
    companion object {
        val listType: Type = object: TypeToken<List<ObjectKeywords>>(){}.type
        val type: Type = object: TypeToken<ObjectKeywords>(){}.type
    }
}
