/*
 * Converts JsonKeyword objects, which hold a required id and an optional keyword, to and from
 * JSON. Both fields use the String type adapter. fromJson requires id to be present and non-null
 * and passes keyword through unchanged.
 */
package com.welmevan.funny.collections.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class JsonKeywordJsonAdapter extends JsonAdapter<JsonKeyword> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public JsonKeywordJsonAdapter(Moshi moshi) {
        // id is case 0 and keyword is case 1 in fromJson.
        JsonReader.Options of = JsonReader.Options.of("id", "keyword");
        this.options = of;

        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;

        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "keyword");
        this.nullableStringAdapter = adapter2;
    }

    @Override
    public String toString() {
        // 33 = 21 for "GeneratedJsonAdapter(" + 11 for "JsonKeyword" + 1 for the closing
        // parenthesis.
        String sb = new StringBuilder(33).append("GeneratedJsonAdapter(").append("JsonKeyword").append(')').toString();
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, JsonKeyword j) throws IOException {
        // Null input is refused. A null keyword is passed to the adapter like any other value.
        Objects.requireNonNull(j, "value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, j.getId());
        writer.name("keyword");
        this.nullableStringAdapter.toJson(writer, j.getKeyword());
        writer.endObject();
    }

    @Override
    public JsonKeyword fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null, keyword = null;

        while (reader.hasNext()) {

            switch (reader.selectName(this.options)) {

                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;

                case 0:
                    id = this.stringAdapter.fromJson(reader);

                    // An explicit null id fails here. A missing id is reported after the loop.
                    if (id == null)
                        throw Util.unexpectedNull("id", "id", reader);

                    break;

                case 1:
                    // No null check here: a JSON null and a missing key both leave keyword null in
                    // the result.
                    keyword = this.nullableStringAdapter.fromJson(reader);

            }
        }
        reader.endObject();
        // Only id is required, so {"keyword": "x"} fails here while {"id": "1"} builds
        // JsonKeyword("1", null).
        if (id == null)
            throw Util.missingProperty("id", "id", reader);


        return new JsonKeyword(id, keyword);
    }
}
