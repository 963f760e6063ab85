/*
 * Defines a Parcelable keyword record that Moshi reads from the JSON keys id and keyword, plus
 * Gson Type handles for reading one record or a list.
 */
package com.welmevan.funny.collections.data.model

import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
@Parcelize
data class JsonKeyword(
    @Json(name = "id") var id: String,
    @Json(name = "keyword") var keyword: String?,
) : Parcelable {
    companion object {
        val type: Type
            get() = object : TypeToken<JsonKeyword>() {}.type

        /**
         * The anonymous subclass keeps the List element type past erasure.
         */
        val listType: Type
            get() = object : TypeToken<List<JsonKeyword>>() {}.type
    }
}
