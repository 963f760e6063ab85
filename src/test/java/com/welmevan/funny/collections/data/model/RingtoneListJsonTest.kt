package com.welmevan.funny.collections.data.model

import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.welmevan.funny.collections.data.db.entity.Ringtone
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Retrofit's GsonConverterFactory reads catalogue answers with a plain Gson, so keys are the
 * Kotlin field names or @SerializedName, never the Moshi @Json names.
 */
class RingtoneListJsonTest {
    private val gson = Gson()

    @Test
    fun ringtoneListPageIsReadThroughTheAppModels() {
        val json = """{"message":"ok","status":200,"type":"ringtones","hasnext":true,"nextoffset":40,
            "data":[{"id":"1","name":"Tone","url":"/a/1.mp3","onlineRing":0,"favorite":1,"isVip":1,"duration":30000},
                    {"id":"2","name":"Other","isOnline":0,"isFavorite":1}]}"""
        val page = gson.fromJson(json, RingtoneResponse::class.java)
        assertEquals(listOf(200, true, 40), listOf(page.status, page.hasNext, page.nextOffset))
        val (first, second) = page.data
        assertEquals(listOf("1", "Tone", "/a/1.mp3", 0, 1, 1, 30000),
            listOf(first.id, first.name, first.url, first.onlineRing, first.favorite, first.ringVip, first.duration))
        // Keys absent from the answer keep the entity's defaults; Moshi names are not read.
        assertEquals(listOf(1, 0, "none"), listOf(second.onlineRing, second.favorite, second.hometype))
    }

    @Test
    fun offlineListReadsWithTheEntityListType() {
        val list: List<Ringtone> = gson.fromJson("""[{"id":"9","name":"Local","hometype":"offline"}]""", Ringtone.getListType())
        assertEquals("offline", list.single().hometype)
    }

    @Test
    fun moshiAdaptersReadTheModelsJsonNamesAndAnAbsentOptionalData() {
        // the ringtone entity's own adapter is not built; its rows are read here by id alone
        val moshi = Moshi.Builder().add(Ringtone::class.java, object : JsonAdapter<Ringtone>() {
            override fun fromJson(reader: JsonReader) = Ringtone(id = reader.nextString())
            override fun toJson(writer: JsonWriter, value: Ringtone?) { writer.value(value?.id) }
        }).build()
        val keyword = moshi.adapter(Keyword::class.java)
        assertEquals(Keyword("3", "rock"), keyword.fromJson("""{"id":"3","name":"rock"}"""))
        assertEquals("""{"id":"3","name":"rock"}""", keyword.toJson(Keyword("3", "rock")))
        val home = moshi.adapter(HomeRingtone::class.java).fromJson("""{"message":"ok","pageId":"2","status":"200"}""")!!
        assertEquals(null, home.data)
    }
}
