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
 * Adapter for ObjectCollection, with the keys "data", "message" and "status". All three are
 * required and must not be null.
 */
public final class ObjectCollectionJsonAdapter extends JsonAdapter<ObjectCollection> {
    private final JsonReader.Options options;

    private final JsonAdapter<List<ObjectCollection.Collection>> listOfCollectionAdapter;

    private final JsonAdapter<String> stringAdapter;

    public ObjectCollectionJsonAdapter(Moshi moshi) {
        i_2.f(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("data", "message", "status");
        i_2.e(of, "of(\"data\", \"message\", \"status\")");
        this.options = of;
        //  data
        JsonAdapter<List<ObjectCollection.Collection>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, ObjectCollection.Collection.class),
                m0_2.b(),
                "data");
        i_2.e(adapter,
                "moshi.adapter(Types.newP…ava), emptySet(), \"data\")" );

        this.listOfCollectionAdapter = adapter;
        //  message
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, m0_2.b(), "message");
        i_2.e(adapter1,
                "moshi.adapter(String::cl…tySet(),\n      \"message\")" );

        // "message" and "status" share this one String adapter.
        this.stringAdapter = adapter1;
    }

    @Override
    public ObjectCollection fromJson(JsonReader reader) throws IOException {
        i_2.f(reader, "reader");

        reader.b();
        List<ObjectCollection.Collection> data = null;
        String message = null;
        String status = null;

        while (reader.k()) {
            // Case numbers follow the order of names in options: 0 "data", 1 "message", 2
            // "status". -1 stands for any other key, whose value is skipped without error.
            switch (reader.c0(this.options)) {
                case 0:
                    data = listOfCollectionAdapter.fromJson(reader);
                    // A null list fails here, while an empty list is accepted. A repeated key
                    // overwrites the earlier value.
                    if (data == null) {
                        h_2 unexpectedNull = c_2.v("data_", "data", reader);
                        i_2.e(unexpectedNull,
                                "unexpectedNull(\"data_\",\n…          \"data\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 1:
                    message = stringAdapter.fromJson(reader);
                    if (message == null) {
                        h_2 unexpectedNull = c_2.v("message", "message", reader);
                        i_2.e(unexpectedNull,
                                "unexpectedNull(\"message\"…       \"message\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 2:
                    status = stringAdapter.fromJson(reader);
                    if (status == null) {
                        h_2 unexpectedNull = c_2.v("status", "status", reader);
                        i_2.e(unexpectedNull, "unexpectedNull(\"status\",…        \"status\", reader)");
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

        // Checked once the whole object is read, in the order data, message, status. Only the
        // first absent key is reported.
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
        } else if (status == null) {
            h_2 missingProperty = c_2.n("status", "status", reader);
            i_2.e(missingProperty,
                    "missingProperty(\"status\", \"status\", reader)"
            );
            throw missingProperty;
        } else {
            return new ObjectCollection(data, message, status);
        }
    }


    @Override
    public void toJson(JsonWriter writer, ObjectCollection value_) throws IOException {
        i_2.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException(
                    "" + "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        } else {
            // All three keys are always written in a fixed order, matching what fromJson requires.
            writer.b();
            writer.D("data");
            ObjectCollectionJsonAdapter.this.listOfCollectionAdapter.toJson(writer, value_.getData());
            writer.D("message");
            ObjectCollectionJsonAdapter.this.stringAdapter.toJson(writer, value_.getMessage());
            writer.D("status");
            ObjectCollectionJsonAdapter.this.stringAdapter.toJson(writer, value_.getStatus());
            writer.e();
        }
    }

    @Override
    public String toString() {
        // 38 is the length of "GeneratedJsonAdapter(ObjectCollection)": 20 + 1 + 16 + 1.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        StringBuilder append = sb.append("ObjectCollection");
        append.append(')');
        i_2.e(sb.toString(),
                "StringBuilder(capacity).…builderAction).toString()"
        );
        String result = "GeneratedJsonAdapter(ObjectCollection)";
        return result;
    }
}
