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
 * Adapter for Keyword. JSON "id" is required and non-null; JSON "keyword" fills the name property
 * and may be absent or null.
 */
public final class KeywordJsonAdapter extends JsonAdapter<Keyword> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<String> stringAdapter;

    public KeywordJsonAdapter(Moshi moshi) {
        i_2.f(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "keyword");
        i_2.e(of, "of(\"id\", \"keyword\")");
        this.options = of;
        //   id
        JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "id");
        i_2.e(adapter,
                "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = adapter;
        //   keyword
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, m0_2.b(), "name");
        i_2.e(adapter1,
                "moshi.adapter(String::cl…      emptySet(), \"name\")");
        this.nullableStringAdapter = adapter1;
    }

    @Override
    public Keyword fromJson(JsonReader reader) throws IOException {
        i_2.f(reader, "reader");

        reader.b();

        String id = null;
        String name = null;

        while (reader.k()) {
            int i = reader.c0(this.options);
            if (i != -1) {
                if (i == 0) {
                    id = this.stringAdapter.fromJson(reader);
                    // An explicit null id is rejected as soon as it is read, before the rest of
                    // the object.
                    if (id == null) {
                        h_2 unexpectedNull = c_2.v("id", "id", reader);
                        i_2.e(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                } else if (i == 1) {
                    name = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                reader.q0();
                reader.r0();
            }
        }
        reader.d();
        // Checked only after the whole object is read, so an "id" key anywhere in the object is
        // accepted. When the key appears twice, the last value wins.
        if (id == null) {
            h_2 missingProperty = c_2.n("id", "id", reader);
            i_2.e(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        } else {
            return new Keyword(id, name);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Keyword value_) throws IOException {
        i_2.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.b();
            writer.D("id");
            this.stringAdapter.toJson(writer, value_.getId());
            writer.D("keyword");
            this.nullableStringAdapter.toJson(writer, value_.getName());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 29 is the length of "GeneratedJsonAdapter(Keyword)": 20 + 1 + 7 + 1.
        StringBuilder stringBuilder = new StringBuilder(29);
        stringBuilder.append("GeneratedJsonAdapter");
        stringBuilder.append('(');
        StringBuilder append = stringBuilder.append("Keyword");
        append.append(')');
        i_2.e(stringBuilder.toString(),
                "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(Keyword)";
    }
}
