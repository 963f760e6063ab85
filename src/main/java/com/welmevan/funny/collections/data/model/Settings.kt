/*
 * Holds settings read by Moshi: country comes through the constructor, while pageId and ringtones
 * are body properties.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "country") val country: String
) {
    @Json(name= "pageId")
    var pageId: String =""

    /**
     * Starts as an empty list, so an instance whose JSON has no ringtones key still holds a usable
     * list.
     */
    @Json(name = "ringtones")
    var ringtones: MutableList<RingtoneS3> = mutableListOf<RingtoneS3>()
}
