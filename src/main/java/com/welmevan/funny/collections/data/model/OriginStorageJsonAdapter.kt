/*
 * Reads and writes OriginStorage JSON through Moshi's streaming API. fromJson collects the four
 * string keys in any order, rejects explicit nulls, and clears mask bit 0 when "lang" arrives.
 * With lang present it calls the primary constructor; otherwise it invokes a reflectively found
 * defaults constructor, cached in constructorRef, so lang falls back to "en_OT". toJson always
 * emits all four keys.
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

class OriginStorageJsonAdapter(moshi: Moshi) : JsonAdapter<OriginStorage>() {
    /**
     * Positions here are the indices selectName returns and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lang", "folderSupport",
        "storageOrigin", "storageNCVN"
    )
    /**
     * Shared by all four fields; "lang" is only the property name given to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lang")
    /**
     * Cached after the first object decoded without "lang"; volatile so the stored reference is
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<OriginStorage>? = null
    override fun fromJson(reader: JsonReader): OriginStorage {
        var lang: String? = null
        var folderSupport: String? = null
        var storageOrigin: String? = null
        var storageNCVN: String? = null
        // All bits start set; bit 0 still set tells the defaults constructor to use lang's
        // default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lang = stringAdapter.fromJson(reader)
                    if (lang == null) {
                        throw unexpectedNull("lang", "lang", reader)
                    }
                    // Example: -1 and not 1 is 0xFFFFFFFE, which the check after the loop treats
                    // as lang having been supplied.
                    mask = mask and 1.inv()
                }
                1 -> {
                    folderSupport = stringAdapter.fromJson(reader)
                    if (folderSupport == null) {
                        throw unexpectedNull("folderSupport", "folderSupport", reader)
                    }
                }
                2 -> {
                    storageOrigin = stringAdapter.fromJson(reader)
                    if (storageOrigin == null) {
                        throw unexpectedNull("storageOrigin", "storageOrigin", reader)
                    }
                }
                3 -> {
                    storageNCVN = stringAdapter.fromJson(reader)
                    if (storageNCVN == null) {
                        throw unexpectedNull("storageNCVN", "storageNCVN", reader)
                    }
                }
            }
        }
        reader.endObject()
        // "lang" was present, so the primary constructor can be used directly
        if (mask == 0xFFFFFFFE.toInt()) {
            // These three fields have no default, so their absence is an error on either
            // construction path.
            if (folderSupport == null) {
                throw missingProperty("folderSupport", "folderSupport", reader)
            }
            if (storageOrigin == null) {
                throw missingProperty("storageOrigin", "storageOrigin", reader)
            }
            if (storageNCVN == null) {
                throw missingProperty("storageNCVN", "storageNCVN", reader)
            }
            // The cast on lang cannot fail, because its branch throws on null before clearing the
            // bit.
            return OriginStorage(
                lang as String,
                folderSupport,
                storageOrigin,
                storageNCVN
            )
        }
        // Otherwise the synthetic defaults constructor fills in the absent "lang"
        val localConstructor: Constructor<OriginStorage>? = this.constructorRef
        // With "lang" missing, mask stays -1 and lang is passed as null; the defaults constructor
        // sees bit 0 set and substitutes "en_OT".
        return if (localConstructor == null) {
            // Four String parameters, then the int mask and DefaultConstructorMarker parameters of
            // Kotlin's defaults constructor.
            val constructor: Constructor<OriginStorage> =
                OriginStorage::class.java.getDeclaredConstructor(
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
            lang,
            folderSupport
                ?: throw missingProperty("folderSupport", "folderSupport", reader),
            storageOrigin
                ?: throw missingProperty("storageOrigin", "storageOrigin", reader),
            storageNCVN
                ?: throw missingProperty("storageNCVN", "storageNCVN", reader),
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        originStorage: OriginStorage?
    ) {
        // A null value throws; wrap the adapter with nullSafe() to serialize nullable references.
        if (originStorage == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // lang is written even when it came from the default, so a round trip makes it explicit in
        // the output.
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, originStorage.lang)
        writer.name("folderSupport")
        stringAdapter.toJson(writer, originStorage.folderSupport)
        writer.name("storageOrigin")
        stringAdapter.toJson(writer, originStorage.storageOrigin)
        writer.name("storageNCVN")
        stringAdapter.toJson(writer, originStorage.storageNCVN)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return ("GeneratedJsonAdapter("
                + "OriginStorage"
                + ")")
    }
}
