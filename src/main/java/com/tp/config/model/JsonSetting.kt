/*
 * Top-level settings wrapper holding nullable common info, with a Gson TypeToken type for
 * deserializing it.
 */
package com.tp.config.model

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class JsonSetting {
    companion object {
        fun getType(): Type {
            return object : TypeToken<JsonSetting?>() {}.type;
        }
    }

    var commonInfo: BaseCommonInfo? = null
}
