package com.welmevan.funny.collections.data.model

import com.google.gson.reflect.TypeToken
import com.welmevan.funny.collections.model.CommonInfo
import qb.e_2
import qb.g_2
import java.lang.reflect.Type

/**
 * Both fields default to null, so JsonSetting() needs no arguments; ServerInfo keeps the
 * capitalised JSON key.
 */
@g_2(generateAdapter = true)
data class JsonSetting(
    @e_2(name = "commonInfo") var commonInfo: CommonInfo? = null,
    @e_2(name = "ServerInfo") var ServerInfo: List<Settings>? = null
) {
    companion object {
        val type: Type
            get() = object : TypeToken<JsonSetting>() {}.type
    }
}
