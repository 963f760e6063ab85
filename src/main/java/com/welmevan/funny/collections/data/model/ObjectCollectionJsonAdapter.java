/*
 * Reads and writes ObjectCollection objects as JSON objects with keys "data", "message" and
 * "status". data is a list of ObjectCollection.Collection values read through a Moshi list
 * adapter, and one String adapter serves both message and status. fromJson accepts the keys in any
 * order and skips unknown ones. It rejects a JSON null at once and a missing key after the object
 * ends, so a returned object always holds all three values. toJson writes the keys in fixed order:
 * data, message, status.
 */
package com.welmevan.funny.collections.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectCollectionJsonAdapter extends JsonAdapter<ObjectCollection> {
    /**
     * selectName indices: 0 for "data", 1 for "message", 2 for "status"; the switch cases below
     * rely on this order.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<ObjectCollection.Collection>> listOfCollectionAdapter;

    /**
     * Shared by message and status; obtained once under the hint "message".
     */
    private final JsonAdapter<String> stringAdapter;

    public ObjectCollectionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("data", "message", "status");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"data\", \"message\", \"status\")");
        this.options = of;
        //  data
        JsonAdapter<List<ObjectCollection.Collection>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, ObjectCollection.Collection.class),
                SetsKt.emptySet(),
                "data");
        Intrinsics.checkNotNullExpressionValue(adapter,
                "moshi.adapter(Types.newP…ava), emptySet(), \"data\")" );

        this.listOfCollectionAdapter = adapter;
        //  message
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(adapter1,
                "moshi.adapter(String::cl…tySet(),\n      \"message\")" );

        this.stringAdapter = adapter1;
    }

    @Override
    public ObjectCollection fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        List<ObjectCollection.Collection> data = null;
        String message = null;
        String status = null;

        // Keys may come in any order, and a repeated key overwrites its earlier value.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    data = listOfCollectionAdapter.fromJson(reader);
                    if (data == null) {
                        // The error names the property data_ and the JSON key data.
                        JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull,
                                "unexpectedNull(\"data_\",\n…          \"data\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 1:
                    message = stringAdapter.fromJson(reader);
                    if (message == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("message", "message", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull,
                                "unexpectedNull(\"message\"…       \"message\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 2:
                    // status is read with the message adapter, so this null check is what makes
                    // status required.
                    status = stringAdapter.fromJson(reader);
                    if (status == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"status\",…        \"status\", reader)");
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case -1:
                    // Unknown keys are dropped together with their values, so the reader stays on
                    // key boundaries.
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }

        reader.endObject();

        // Missing keys are reported in the order data, message, status; {"status":"ok"} fails on
        // data even though message is missing too.
        if (data == null) {
            JsonDataException missingProperty = Util.missingProperty("data_", "data", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty,
                    "missingProperty(\"data_\", \"data\", reader)"
            );
            throw missingProperty;
        } else if (message == null) {
            JsonDataException missingProperty = Util.missingProperty("message", "message", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty,
                    "missingProperty(\"message\", \"message\", reader)"
            );
            throw missingProperty;
        } else if (status == null) {
            JsonDataException missingProperty = Util.missingProperty("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty,
                    "missingProperty(\"status\", \"status\", reader)"
            );
            throw missingProperty;
        } else {
            // Every argument is non-null here, in constructor order data, message, status.
            return new ObjectCollection(data, message, status);
        }
    }


    @Override
    public void toJson(JsonWriter writer, ObjectCollection value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null object is rejected; nullSafe() is the wrapper for writing nulls.
            throw new NullPointerException(
                    "" + "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        } else {
            writer.beginObject();
            writer.name("data");
            // Values come from the getters in the order data, message, status; fromJson does not
            // need this order when reading.
            ObjectCollectionJsonAdapter.this.listOfCollectionAdapter.toJson(writer, value_.getData());
            writer.name("message");
            ObjectCollectionJsonAdapter.this.stringAdapter.toJson(writer, value_.getMessage());
            writer.name("status");
            ObjectCollectionJsonAdapter.this.stringAdapter.toJson(writer, value_.getStatus());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        StringBuilder append = sb.append("ObjectCollection");
        append.append(')');
        Intrinsics.checkNotNullExpressionValue(sb.toString(),
                "StringBuilder(capacity).…builderAction).toString()"
        );
        String result = "GeneratedJsonAdapter(ObjectCollection)";
        return result;
    }
}
