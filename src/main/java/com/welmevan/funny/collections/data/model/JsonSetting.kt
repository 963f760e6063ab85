/*
 * Models a settings JSON payload with an optional commonInfo object and an optional ServerInfo
 * list; each stays null when its key is absent.
 */
package com.welmevan.funny.collections.data.model

import com.google.gson.reflect.TypeToken
import com.welmevan.funny.collections.model.CommonInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class JsonSetting(
    @Json(name = "commonInfo") var commonInfo: CommonInfo? = null,
    @Json(name = "ServerInfo") var ServerInfo: List<Settings>? = null
) {
    companion object {
        /**
         * The getter builds a new TypeToken on every access.
         */
        val type: Type
            get() = object : TypeToken<JsonSetting>() {}.type
    }
}
