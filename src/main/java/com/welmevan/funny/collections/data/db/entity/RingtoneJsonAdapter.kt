/*
 * Converts Ringtone objects to and from JSON objects with Moshi, using one delegate adapter per
 * value type, each obtained from the Moshi instance at construction. fromJson matches every key
 * against a fixed options table and reads the value with the matching delegate. For each field
 * that takes part in the mask it clears a bit in mask0, and it skips unknown keys. If every masked
 * field was present, it calls the constructor directly. Otherwise it calls the default-argument
 * constructor through reflection, passing the mask so that absent fields take their defaults, and
 * caches that constructor. toJson writes the same twenty keys in the same order.
 */
package com.welmevan.funny.collections.data.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from constructorRef, every field is set once at construction, and fromJson keeps all parse
 * state in locals.
 */
class RingtoneJsonAdapter(moshi: Moshi) : JsonAdapter<Ringtone>() {
    /**
     * selectName returns a position in this table, so the order must match the when branches 0 to
     * 19. The JSON keys isOnline, isFavorite and createdDate feed the properties online, favorite
     * and createdDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "url",
        "path",
        "isOnline",
        "status",
        "file",
        "countDown",
        "like",
        "code",
        "index",
        "isFavorite",
        "count",
        "duration",
        "currentPosition",
        "loadingTime",
        "isLoading",
        "isRequestedRing",
        "createdDate",
        "hometype"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "online"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "countDown"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "like"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isLoading"
    )

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Ringtone").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Ringtone {
        // Each local starts as null except isOnline and isFavorite, which start at 0. mask0 starts
        // at -1, meaning every bit is set.
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var path: String? = null
        var isOnline: Int? = 0
        var status: String? = null
        var file: String? = null
        var countDown: Long? = null
        var like: Int? = null
        var code: Int? = null
        var index: Int? = null
        var isFavorite: Int? = 0
        var count: Int? = null
        var duration: Int? = null
        var currentPosition: Int? = null
        var loadingTime: Long? = null
        var isLoading: Boolean? = null
        var isRequestedRing: Boolean? = null
        var countCreateDate: Long? = null
        var homeType: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in the options table.
            when (reader.selectName(options)) {
                // A JSON null for id throws here; an id that is missing altogether is caught later
                // by missingProperty.
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> path = nullableStringAdapter.fromJson(reader)
                4 -> {
                    isOnline = intAdapter.fromJson(reader)
                    if (isOnline == null) {
                        throw Util.unexpectedNull(
                            "online",
                            "isOnline",
                            reader
                        )
                    }
                    // The bit position equals the constructor parameter index: isOnline is
                    // parameter 4, so its bit is 1 shl 4, or 0x10, and status at index 5 uses
                    // 0x20.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                // file, like id, name, url and path, clears no bit, so reading it never changes
                // mask0.
                6 -> file = nullableStringAdapter.fromJson(reader)
                7 -> {
                    countDown = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    like = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    // A JSON null for isFavorite is rejected, just as it is for isOnline; the
                    // check below reports it under the property name.
                    isFavorite = intAdapter.fromJson(reader)
                    if (isFavorite == null) {
                        throw Util.unexpectedNull(
                            "favorite",
                            "isFavorite",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    currentPosition = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    loadingTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    isLoading = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    isRequestedRing = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    countCreateDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    // hometype goes through the non-null string adapter, so a JSON null throws,
                    // but a missing key only leaves its bit set.
                    homeType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hometype", "hometype", reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                -1 -> {
                    // The unknown key is consumed first and then its value, including any nested
                    // object or array, so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read: call the constructor directly.
        return if (mask0 == 0xfff0004f.toInt()) {
            // Reached only when bits 4, 5 and 7 through 19 are all cleared. Starting from -1, bits
            // 0 to 3, bit 6 and bits 20 to 31 stay set, which gives 0xfff0004f. Both ints were
            // checked for non-null when read, so the !! only narrows the type.
            isOnline = isOnline!!

            isFavorite = isFavorite!!
            Ringtone(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                url = url,
                path = path,
                online = isOnline,
                status = status,
                file = file,
                countDown = countDown,
                like = like,
                code = code,
                index = index,
                favorite = isFavorite,
                count = count,
                duration = duration,
                currentPosition = currentPosition,
                loadingTime = loadingTime,
                isLoading = isLoading,
                isRequestedRing = isRequestedRing,
                createdDate = countCreateDate,
                hometype = homeType as String
            )
        } else {
            // Kotlin's default-argument constructor takes the twenty values, then an Int mask,
            // then the marker. The primitive int parameter types match the non-null online and
            // favorite properties.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Ringtone> = this.constructorRef ?: Ringtone::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // There are 22 slots: twenty values, then the mask, then the marker. For example, JSON
            // holding only id and hometype leaves mask0 at 0xfff7ffff, so the constructor uses the
            // default for every other masked parameter and ignores the 0 stored for isOnline.
            val result = arrayOfNulls<Any>(22)
            result[0] = id ?: throw Util.missingProperty("id", "id", reader)
            result[1] = name
            result[2] = url
            result[3] = path
            result[4] = isOnline
            result[5] = status
            result[6] = file
            result[7] = countDown
            result[8] = like
            result[9] = code
            result[10] = index
            result[11] = isFavorite
            result[12] = count
            result[13] = duration
            result[14] = currentPosition
            result[15] = loadingTime
            result[16] = isLoading
            result[17] = isRequestedRing
            result[18] = countCreateDate
            result[19] = homeType
            result[20] = mask0
            // The marker argument is always null; it exists only to select the constructor
            // overload.
            result[21] = null
            // Reflection wraps any exception thrown by the constructor in
            // InvocationTargetException.
            localConstructor.newInstance(*result)
        }
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<Ringtone>? = null

    override fun toJson(writer: JsonWriter, value_: Ringtone?) {
        val value: Ringtone = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        // The online and favorite properties are written under the keys isOnline and isFavorite,
        // which matches what fromJson reads back.
        writer.name("isOnline")
        intAdapter.toJson(writer, value.online)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("file")
        nullableStringAdapter.toJson(writer, value.file)
        writer.name("countDown")
        nullableLongAdapter.toJson(writer, value.countDown)
        writer.name("like")
        nullableIntAdapter.toJson(writer, value.like)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("isFavorite")
        intAdapter.toJson(writer, value.favorite)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("currentPosition")
        nullableIntAdapter.toJson(writer, value.currentPosition)
        writer.name("loadingTime")
        nullableLongAdapter.toJson(writer, value.loadingTime)
        writer.name("isLoading")
        nullableBooleanAdapter.toJson(writer, value.isLoading)
        writer.name("isRequestedRing")
        nullableBooleanAdapter.toJson(writer, value.isRequestedRing)
        writer.name("createdDate")
        nullableLongAdapter.toJson(writer, value.createdDate)
        writer.name("hometype")
        // A null hometype would be rejected by the non-null string adapter.
        stringAdapter.toJson(writer, value.hometype)
        writer.endObject()
    }
}
