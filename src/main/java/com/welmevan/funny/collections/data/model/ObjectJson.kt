/*
 * Wraps a list of Ringtone entities with message and status strings for Moshi. It also gives Gson
 * the runtime types of one envelope and of a list of envelopes.
 */
package com.welmevan.funny.collections.data.model

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.welmevan.funny.collections.data.db.entity.Ringtone
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class ObjectJson(
    @field:Json(name = "data")
    val data: List<Ringtone>,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "status")
    val status: String
) {
    companion object {
        val listType: Type = object: TypeToken<List<ObjectJson>>(){}.type
        val type: Type = object: TypeToken<ObjectJson>(){}.type
    }
}
