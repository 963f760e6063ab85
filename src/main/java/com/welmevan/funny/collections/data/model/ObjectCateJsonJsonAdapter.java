package com.welmevan.funny.collections.data.model;

import ce.m0_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.h_2;

import h9.c_2;

import java.io.IOException;
import java.util.List;

import ne.i_2;

/**
 * Adapter for ObjectCateJson. The keys "data", "message" and "status" are all required and must
 * not be null. The JSON key "status" maps to the statusCode property.
 */
public final class ObjectCateJsonJsonAdapter extends JsonAdapter<ObjectCateJson> {
    private final JsonReader.Options options;

    private final JsonAdapter<List<ObjectCateJson.Category>> mutableListOfCategoryAdapter;

    private final JsonAdapter<String> stringAdapter;

    public ObjectCateJsonJsonAdapter(Moshi moshi) {
        i_2.f(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("data", "message", "status");
        i_2.e(of, "of(\"data\", \"message\", \"status\")");
        this.options = of;
        JsonAdapter<List<ObjectCateJson.Category>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, ObjectCateJson.Category.class),
                m0_2.b(), "data");

        i_2.e(adapter,
                "moshi.adapter(Types.newP…ava), emptySet(), \"data\")" );

        this.mutableListOfCategoryAdapter = adapter;
        // One String adapter serves both "message" and "status".
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, m0_2.b(), "message");
        i_2.e(adapter1,
                "moshi.adapter(String::cl…tySet(),\n      \"message\")");
        this.stringAdapter = adapter1;
    }

    @Override
    public ObjectCateJson fromJson(JsonReader reader) throws IOException {
        i_2.f(reader, "reader");

        reader.b();
        List<ObjectCateJson.Category> data = null;
        String message = null;
        String statusCode = null;

        while (reader.k()) {
            // Case numbers follow the order of names in options: 0 "data", 1 "message", 2
            // "status". -1 covers any other key, whose value is skipped.
            switch (reader.c0(this.options)) {
                case 0:
                    data = mutableListOfCategoryAdapter.fromJson(reader);
                    // A null list is rejected at once. An empty list is accepted.
                    if (data == null) {
                        h_2 unexpectedNull = c_2.v(
                                "data_", "data", reader);
                        i_2.e(unexpectedNull,
                                "unexpectedNull(\"data_\", \"data\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 1:
                    message = stringAdapter.fromJson(reader);
                    if (message == null) {
                        h_2 unexpectedNull = c_2.v("message",
                                "message", reader
                        );
                        i_2.e(unexpectedNull,
                                "unexpectedNull(\"message\"…       \"message\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 2:
                    statusCode = this.stringAdapter.fromJson(reader);
                    if (statusCode == null) {
                        h_2 unexpectedNull = c_2.v("statusCode", "status", reader);
                        i_2.e(unexpectedNull, "unexpectedNull(\"statusCo…        \"status\", reader)");
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case -1:
                    reader.q0();
                    reader.r0();
                    break;
                default:
                    break;
            }
        }

        reader.d();

        // Only the first missing key is reported, checked in the order data, message, status.
        if (data == null) {
            h_2 missingProperty = c_2.n("data_", "data", reader);
            i_2.e(missingProperty,
                    "missingProperty(\"data_\", \"data\", reader)"
            );
            throw missingProperty;
        } else if (message == null) {
            h_2 missingProperty = c_2.n("message", "message", reader);
            i_2.e(missingProperty,
                    "missingProperty(\"message\", \"message\", reader)"
            );
            throw missingProperty;
        } else if (statusCode == null) {
            h_2 missingProperty = c_2.n("statusCode", "status", reader);
            i_2.e(missingProperty,
                    "missingProperty(\"statusCode\", \"status\", reader)"
            );
            throw missingProperty;
        } else {
            return new ObjectCateJson(data, message, statusCode);
        }
    }


    @Override
    public void toJson(JsonWriter writer, ObjectCateJson value_) throws IOException {
        i_2.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException(
                    "" + "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        } else {
            // Keys are always written in the same order and all three are present, so the output
            // can be read back by fromJson.
            writer.b();
            writer.D("data");
            this.mutableListOfCategoryAdapter.toJson(writer, value_.getData());
            writer.D("message");
            this.stringAdapter.toJson(writer, value_.getMessage());
            writer.D("status");
            this.stringAdapter.toJson(writer, value_.getStatusCode());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 36 is the length of "GeneratedJsonAdapter(ObjectCateJson)": 20 + 1 + 14 + 1.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        StringBuilder append = sb.append("ObjectCateJson");
        append.append(')');
        i_2.e(sb.toString(),
                "StringBuilder(capacity).…builderAction).toString()"
        );
        return "GeneratedJsonAdapter(ObjectCateJson)";
    }
}
