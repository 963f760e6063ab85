/*
 * Holds one page of ringtone results, read with Gson, with status text, a next-page flag and
 * offset, and the ringtone entities.
 */
package com.welmevan.funny.collections.data.model

import com.google.gson.annotations.SerializedName
import com.welmevan.funny.collections.data.db.entity.Ringtone

data class RingtoneResponse(
    val message: String? = "",
    val status: Int = 271,
    val type: String? = "",

    @SerializedName("hasnext")
    val hasNext: Boolean? = false,

    @SerializedName("nextoffset")
    val nextOffset: Int? = 40,

    val data: MutableList<Ringtone>
)
