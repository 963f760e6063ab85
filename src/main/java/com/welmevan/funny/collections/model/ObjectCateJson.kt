/*
 * Models a category list response for Moshi's generated adapters, reading the JSON key "status"
 * into statusCode.
 */
package com.welmevan.funny.collections.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ObjectCateJson(

    @Json(name = "data")
    val data: List<Category>,

    @Json(name = "message")
    val message: String,

    @Json(name = "status")
    val statusCode: String

) {

    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "id")
        val id: String,

        @Json(name = "name")
        val name: String,

        @Json(name = "url")
        val url: String?
    ) : Serializable

}
