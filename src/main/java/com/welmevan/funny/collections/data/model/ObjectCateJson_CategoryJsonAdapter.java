package com.welmevan.funny.collections.data.model;

import ce.m0_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.h_2;

import h9.c_2;

import java.io.IOException;

import ne.i_2;

/**
 * Adapter for ObjectCateJson.Category. "id" and "name" are required and non-null; "url" may be
 * absent or null.
 */
public final class ObjectCateJson_CategoryJsonAdapter extends JsonAdapter<ObjectCateJson.Category> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<String> stringAdapter;

    public ObjectCateJson_CategoryJsonAdapter(Moshi moshi) {
        i_2.f(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "name", "url");
        i_2.e(of, "of(\"id\", \"name\", \"url\")");
        this.options = of;
        //   id
        JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "id");
        i_2.e(adapter,
                "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = adapter;
        //   url
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, m0_2.b(), "url");
        i_2.e(adapter1, "moshi.adapter(String::cl…\n      emptySet(), \"url\")");
        this.nullableStringAdapter = adapter1;
    }

    @Override
    public ObjectCateJson.Category fromJson(JsonReader reader) throws IOException {
        i_2.f(reader, "reader");

        // Holds the "id" value despite its name; it is passed as the first constructor argument.
        String data = null;
        String name = null;
        String url = null;

        reader.b();
        while (reader.k()) {
            int index = reader.c0(this.options);
            if (index != -1) {
                if (index == 0) {
                    data = this.stringAdapter.fromJson(reader);
                    if (data == null) {
                        h_2 unexpectedNull = c_2.v("id", "id", reader);
                        i_2.e(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                } else if (index == 1) {
                    // "name" shares the non-null adapter with "id", so a null name fails here
                    // instead of becoming null.
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        h_2 unexpectedNull = c_2.v("name", "name", reader);
                        i_2.e(unexpectedNull, "unexpectedNull(\"name\", \"name\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else if (index == 2) {
                    // No null check here: a null or absent url reaches the constructor as null.
                    url = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                reader.q0();
                reader.r0();
            }
        }
            reader.d();
            // Runs after the object is fully read. id is checked before name, so only the first
            // missing one is reported.
            if (data == null) {
                h_2 missingProperty = c_2.n("id", "id", reader);
                i_2.e(missingProperty,
                        "missingProperty(\"id\", \"id\", reader)"
                );
                throw missingProperty;
            } else if (name == null) {
                h_2 missingProperty = c_2.n("name", "name", reader);
                i_2.e(missingProperty,
                        "missingProperty(\"name\", \"name\", reader)"
                );
                throw missingProperty;
            } else {
                return new ObjectCateJson.Category(data, name, url);
            }
        }

    @Override
    public void toJson(JsonWriter writer, ObjectCateJson.Category value_) throws IOException {
        i_2.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException(
                    "" + "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        } else {
            writer.b();
            writer.D("id");

            ObjectCateJson_CategoryJsonAdapter.this.stringAdapter.toJson(
                    writer, value_.getId());
            writer.D("name");
            ObjectCateJson_CategoryJsonAdapter.this.stringAdapter.toJson(
                    writer, value_.getName());
            writer.D("url");
            ObjectCateJson_CategoryJsonAdapter.this.nullableStringAdapter.toJson(
                    writer, value_.getUrl());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 45 is the length of "GeneratedJsonAdapter(ObjectCateJson.Category)": 20 + 1 + 23 + 1.
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter");
        sb.append('('); sb.append("ObjectCateJson.Category");
        sb.append(')');

        i_2.e(sb.toString(),
                "StringBuilder(capacity).…builderAction).toString()");
        String result = "GeneratedJsonAdapter(ObjectCateJson.Category)";
        return result;
    }
}
