/*
 * Reads and writes Keyword objects as JSON objects with keys "id" and "name", each value handled
 * by a String adapter from Moshi. fromJson walks the object once and keeps the last value seen for
 * each key. It checks id both when read and after the object closes, so a null or absent id ends
 * in a JsonDataException. toJson writes id, then name.
 */
package com.welmevan.funny.collections.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for Keyword. JSON "id" is required and non-null; JSON "name" fills the name property
 * and may be absent or null.
 */
public final class KeywordJsonAdapter extends JsonAdapter<Keyword> {
    /**
     * selectName indices follow this order: 0 for "id", 1 for "name", -1 for anything else.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<String> stringAdapter;

    public KeywordJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "name");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"id\", \"name\")");
        this.options = of;
        //   id
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter,
                "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = adapter;
        //   name
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter1,
                "moshi.adapter(String::cl…      emptySet(), \"name\")");
        this.nullableStringAdapter = adapter1;
    }

    @Override
    public Keyword fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        String id = null;
        String name = null;

        while (reader.hasNext()) {
            int i = reader.selectName(this.options);
            if (i != -1) {
                if (i == 0) {
                    // A repeated "id" key overwrites the earlier value.
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        // An explicit null for id fails at once; the error names the property and
                        // the JSON key, and takes the reader for its location.
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                } else if (i == 1) {
                    // name stays null for a JSON null or when the key is absent.
                    name = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id can still be null here only if the key never appeared, because a null value already
        // threw inside the loop.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        } else {
            return new Keyword(id, name);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Keyword value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null object is rejected; callers needing null output use nullSafe(), as the
            // message says.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.getId());
            writer.name("name");
            // name is written even when null; how the null appears depends on the adapter and the
            // writer.
            this.nullableStringAdapter.toJson(writer, value_.getName());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(29);
        stringBuilder.append("GeneratedJsonAdapter");
        stringBuilder.append('(');
        StringBuilder append = stringBuilder.append("Keyword");
        append.append(')');
        Intrinsics.checkNotNullExpressionValue(stringBuilder.toString(),
                "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(Keyword)";
    }
}
