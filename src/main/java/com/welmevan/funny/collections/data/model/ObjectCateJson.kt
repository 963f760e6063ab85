package com.welmevan.funny.collections.data.model

import qb.e_2
import qb.g_2
import java.io.Serializable

@g_2(generateAdapter = true)
data class ObjectCateJson(
    @e_2(name = "data") val data: List<Category>,
    @e_2(name = "message") val message: String,
    @e_2(name = "status") val statusCode: String,
) {
    /**
     * Only url may be null; Category alone is Serializable, not the enclosing response.
     */
    @g_2(generateAdapter = true)
    data class Category(
        @e_2(name = "id") val id: String,
        @e_2(name = "name") val name: String,
        @e_2(name = "url") val url: String?,
    ) : Serializable
}
