/*
 * Models a response envelope whose data holds Collection entries alongside message and status
 * strings. It is annotated for Moshi generated adapters, while companion TypeToken types let Gson
 * parse the same shapes reflectively. Collection lets only id and hashtag decide equality, and
 * renders itself as JSON text through Gson.
 */
package com.welmevan.funny.collections.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class ObjectCollection(
    @field:Json(name = "data")
    val data: List<Collection>,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "status")
    val status: String
) {
    companion object {
        /**
         * The anonymous TypeToken subclass keeps the generic type at runtime for Gson.
         */
        val type: Type = object: TypeToken<ObjectCollection>(){}.type
    }

    @JsonClass(generateAdapter = true)
    data class Collection(
        @field:Json(name = "id")
        val id: String,
        @field:Json(name = "name")
        val name: String,
        @field:Json(name = "ntfTitle")
        val ntfTitle: String?,
        @field:Json(name = "hashtag")
        val hashtag: String,
        @field:Json(name = "url")
        val url: String?,
        @field:Json(name = "collType")
        val collType: Int?
    ) {
        companion object {
            val listType: Type = object: TypeToken<List<Collection>>(){}.type
            val type: Type = object: TypeToken<Collection>(){}.type
        }

        /**
         * Only id and hashtag are compared, so entries differing just in name, url or collType are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Collection

            if (id != other.id) return false
            if (hashtag != other.hashtag) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashing hashtag alone stays consistent with equals, since equal entries always share
            // a hashtag.
            return hashtag.hashCode()
        }

        override fun toString(): String {
            val gson = Gson()
            return gson.toJson(this, type)
        }

    }
}
