/*
 * Defines a Parcelable keyword record that Moshi reads from the JSON keys id and name, with Gson
 * Type handles for one record or a list.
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
data class Keyword(
    @Json(name = "id") var id: String,
    @Json(name = "name") var name: String?,
) : Parcelable {
    companion object {
        val type: Type
            get() = object : TypeToken<Keyword>() {}.type

        val listType: Type
            get() = object : TypeToken<List<Keyword>>() {}.type
    }
}
