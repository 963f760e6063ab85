/*
 * Holds four string settings mapped by Moshi, with lang defaulting to "en_OT" when absent; the
 * companion's type getter builds a new Gson TypeToken type for OriginStorage? on each access.
 */
package com.welmevan.funny.collections.data.model

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
class OriginStorage(
    @field:Json(name = "lang")
    val lang: String = "en_OT",
    @field:Json(name = "folderSupport")
    val folderSupport: String,
    @field:Json(name = "storageOrigin")
    val storageOrigin: String,
    @field:Json(name = "storageNCVN")
    val storageNCVN: String
){
    companion object{
        val type: Type
            get() = object : TypeToken<OriginStorage?>() {}.type
    }
}
