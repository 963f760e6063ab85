package com.welmevan.funny.collections.data.model

import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import qb.e_2
import qb.g_2
import java.lang.reflect.Type

@g_2(generateAdapter = true)
@Parcelize
data class JsonKeyword(
    @e_2(name = "id") var id: String,
    @e_2(name = "keyword") var keyword: String?,
) : Parcelable {
    companion object {
        val type: Type
            get() = object : TypeToken<JsonKeyword>() {}.type

        /**
         * Anonymous TypeToken subclass keeps List<JsonKeyword> at runtime; a class literal would
         * lose the element type.
         */
        val listType: Type
            get() = object : TypeToken<List<JsonKeyword>>() {}.type
    }
}
