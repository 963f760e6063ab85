/*
 * Reads and writes ObjectCateJson.Category objects as JSON objects with the string keys "id",
 * "name" and "url". id and name are required and non-null, checked once when each value is read
 * and again after the object closes; url may be absent or null. Both String adapters come from
 * Moshi, and the split between required and optional comes from which values fromJson checks for
 * null.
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

public final class ObjectCateJson_CategoryJsonAdapter extends JsonAdapter<ObjectCateJson.Category> {
    /**
     * selectName indices: 0 for "id", 1 for "name", 2 for "url", -1 for unknown keys.
     */
    private final JsonReader.Options options;

    /**
     * Used only for url; a null read through it is kept as is.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Used for id and name, and fromJson rejects a null from either.
     */
    private final JsonAdapter<String> stringAdapter;

    public ObjectCateJson_CategoryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "name", "url");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"id\", \"name\", \"url\")");
        this.options = of;
        //   id
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter,
                "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = adapter;
        //   url
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "url");
        Intrinsics.checkNotNullExpressionValue(adapter1, "moshi.adapter(String::cl…\n      emptySet(), \"url\")");
        this.nullableStringAdapter = adapter1;
    }

    @Override
    public ObjectCateJson.Category fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        // Holds the "id" value despite its variable name.
        String data = null;
        String name = null;
        String url = null;

        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    data = this.stringAdapter.fromJson(reader);
                    if (data == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                } else if (index == 1) {
                    // name is read with the same adapter as id and gets the same non-null check.
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else if (index == 2) {
                    // url stays null when the key is absent or its value is JSON null; a later
                    // duplicate key overwrites an earlier one.
                    url = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
            reader.endObject();
            // A null here can only mean the key never appeared; id is checked before name, so an
            // object missing both reports id.
            if (data == null) {
                JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty,
                        "missingProperty(\"id\", \"id\", reader)"
                );
                throw missingProperty;
            } else if (name == null) {
                JsonDataException missingProperty = Util.missingProperty("name", "name", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty,
                        "missingProperty(\"name\", \"name\", reader)"
                );
                throw missingProperty;
            } else {
                // url is passed through as read, possibly null.
                return new ObjectCateJson.Category(data, name, url);
            }
        }

    @Override
    public void toJson(JsonWriter writer, ObjectCateJson.Category value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null Category is rejected; nullSafe() is the way to write nulls.
            throw new NullPointerException(
                    "" + "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        } else {
            writer.beginObject();
            writer.name("id");

            ObjectCateJson_CategoryJsonAdapter.this.stringAdapter.toJson(
                    writer, value_.getId());
            writer.name("name");
            ObjectCateJson_CategoryJsonAdapter.this.stringAdapter.toJson(
                    writer, value_.getName());
            // url is written even when null; how that null appears depends on the adapter and the
            // writer.
            writer.name("url");
            ObjectCateJson_CategoryJsonAdapter.this.nullableStringAdapter.toJson(
                    writer, value_.getUrl());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter");
        sb.append('('); sb.append("ObjectCateJson.Category");
        sb.append(')');

        Intrinsics.checkNotNullExpressionValue(sb.toString(),
                "StringBuilder(capacity).…builderAction).toString()");
        String result = "GeneratedJsonAdapter(ObjectCateJson.Category)";
        return result;
    }
}
