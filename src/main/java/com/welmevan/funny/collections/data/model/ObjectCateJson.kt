/*
 * Models a JSON response that wraps a list of categories with a message and a status string, each
 * read by Moshi from its own key.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ObjectCateJson(
    @Json(name = "data") val data: List<Category>,
    @Json(name = "message") val message: String,
    @Json(name = "status") val statusCode: String,
) {
    /**
     * Category is Serializable, and only url may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "url") val url: String?,
    ) : Serializable
}
