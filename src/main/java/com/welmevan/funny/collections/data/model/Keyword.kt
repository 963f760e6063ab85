package com.welmevan.funny.collections.data.model

import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import qb.e_2
import qb.g_2
import java.lang.reflect.Type

@g_2(generateAdapter = true)
@Parcelize
data class Keyword(
    @e_2(name = "id") var id: String,
    @e_2(name = "name") var name: String?,
) : Parcelable {
    companion object {
        val type: Type
            get() = object : TypeToken<Keyword>() {}.type

        /**
         * Getter makes a new TypeToken on every read; the anonymous subclass retains the
         * List<Keyword> element type.
         */
        val listType: Type
            get() = object : TypeToken<List<Keyword>>() {}.type
    }
}
