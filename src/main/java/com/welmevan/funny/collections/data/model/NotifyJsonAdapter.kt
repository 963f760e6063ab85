/*
 * Converts between JSON objects and Notify using Moshi's streaming reader and writer. fromJson
 * reads the eight string keys in any order and rejects explicit nulls. It records in a bit mask
 * whether "type" appeared, then builds Notify through its primary constructor or, when "type" is
 * absent, through a reflectively found defaults constructor. toJson writes every property back in
 * a fixed order with the one shared string adapter. The cached constructor is the only state kept
 * between calls.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NotifyJsonAdapter(moshi: Moshi) : JsonAdapter<Notify>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson; keys not in the list come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "description",
        "objectId", "countries", "time", "timeOrigin", "type"
    )
    /**
     * One String adapter serves all eight fields; "id" is only the property name handed to Moshi
     * when the adapter is created.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Filled on the first decode that lacks "type" and reused afterwards; volatile so other
     * threads see the written reference, and concurrent first calls may each do the lookup, with
     * the last write kept.
     */
    @Volatile
    private var constructorRef: Constructor<Notify>? = null
    override fun fromJson(reader: JsonReader): Notify {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var objectId: String? = null
        var countries: String? = null
        var time: String? = null
        var timeOrigin: String? = null
        var type: String? = null
        // Starts with every bit set; a set bit tells the defaults constructor to supply that
        // parameter's default, and only bit 7, for "type", is ever cleared here.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra JSON fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value; a JSON null throws instead of
                    // being stored.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw unexpectedNull("description", "description", reader)
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw unexpectedNull("objectId", "objectId", reader)
                    }
                }
                4 -> {
                    countries = stringAdapter.fromJson(reader)
                    if (countries == null) {
                        throw unexpectedNull("countries", "countries", reader)
                    }
                }
                5 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) {
                        throw unexpectedNull("time", "time", reader)
                    }
                }
                6 -> {
                    timeOrigin = stringAdapter.fromJson(reader)
                    if (timeOrigin == null) {
                        throw unexpectedNull("timeOrigin", "timeOrigin", reader)
                    }
                }
                7 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                    // Clearing bit 7: -1 and not 0x80 gives 0xFFFFFF7F, the exact value the check
                    // after endObject compares against.
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // "type" was present, so the primary constructor can be used directly
        if (mask == 0xFFFFFF7F.toInt()) {
            // Keys that never appeared are reported with missingProperty, which differs from the
            // unexpectedNull error raised for explicit nulls.
            if (id == null) {
                throw missingProperty("id", "id", reader)
            }
            if (name == null) {
                throw missingProperty("name", "name", reader)
            }
            if (description == null) {
                throw missingProperty("description", "description", reader)
            }
            if (objectId == null) {
                throw missingProperty("objectId", "objectId", reader)
            }
            if (countries == null) {
                throw missingProperty("countries", "countries", reader)
            }
            if (time == null) {
                throw missingProperty("time", "time", reader)
            }
            if (timeOrigin == null) {
                throw missingProperty("timeOrigin", "timeOrigin", reader)
            }
            // The null checks above mean these assertions cannot fail; type is non-null too,
            // because its branch throws on null before clearing the bit.
            return Notify(
                id!!,
                name!!,
                description!!,
                objectId!!,
                countries!!,
                time!!,
                timeOrigin!!,
                type as String
            )
        }
        // Otherwise the synthetic defaults constructor fills in the absent parameters
        val localConstructor: Constructor<Notify>? = this.constructorRef
        // Example: an object with the first seven keys but no "type" leaves mask at -1, so this
        // path runs with type null and bit 7 set, and Notify's own default for that parameter is
        // used.
        return if (localConstructor == null) {
            // The signature is the eight String parameters followed by the int mask and
            // DefaultConstructorMarker parameters of Kotlin's defaults constructor.
            val constructor: Constructor<Notify> =
                Notify::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            name ?: throw missingProperty("name", "name", reader),
            description ?: throw missingProperty("description", "description", reader),
            objectId ?: throw missingProperty("objectId", "objectId", reader),
            countries ?: throw missingProperty("countries", "countries", reader),
            time ?: throw missingProperty("time", "time", reader),
            timeOrigin ?: throw missingProperty("timeOrigin", "timeOrigin", reader),
            type,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        notify: Notify?
    ) {
        // Null values are rejected; callers that need nullable output must wrap the adapter with
        // nullSafe().
        if (notify == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property, including type, is written in the same key order, so the output always
        // contains all eight keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, notify.id)
        writer.name("name")
        stringAdapter.toJson(writer, notify.name)
        writer.name("description")
        stringAdapter.toJson(writer, notify.description)
        writer.name("objectId")
        stringAdapter.toJson(writer, notify.objectId)
        writer.name("countries")
        stringAdapter.toJson(writer, notify.countries)
        writer.name("time")
        stringAdapter.toJson(writer, notify.time)
        writer.name("timeOrigin")
        stringAdapter.toJson(writer, notify.timeOrigin)
        writer.name("type")
        stringAdapter.toJson(writer, notify.type)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return ("GeneratedJsonAdapter("
                + "Notify"
                + ")")
    }
}
