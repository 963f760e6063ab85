/*
 * Reads and writes ObjectCateJson objects as JSON objects with keys "data", "message" and
 * "status". The list of Category values goes through a Moshi adapter for
 * List<ObjectCateJson.Category>, and one String adapter serves both message and status. All three
 * values are required: fromJson throws a JsonDataException as soon as one is JSON null, and after
 * the object closes if one never appeared, checking data, then message, then status. toJson writes
 * the three keys in that same order from the getters.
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

public final class ObjectCateJsonJsonAdapter extends JsonAdapter<ObjectCateJson> {
    /**
     * selectName indices: 0 for "data", 1 for "message", 2 for "status"; the switch cases depend
     * on this order.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<ObjectCateJson.Category>> mutableListOfCategoryAdapter;

    /**
     * Shared by message and status; obtained once with the name hint "message".
     */
    private final JsonAdapter<String> stringAdapter;

    public ObjectCateJsonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("data", "message", "status");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"data\", \"message\", \"status\")");
        this.options = of;
        // A parameterized List type keeps the element class, so Moshi can choose an adapter for
        // the Category elements.
        JsonAdapter<List<ObjectCateJson.Category>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, ObjectCateJson.Category.class),
                SetsKt.emptySet(), "data");

        Intrinsics.checkNotNullExpressionValue(adapter,
                "moshi.adapter(Types.newP…ava), emptySet(), \"data\")" );

        this.mutableListOfCategoryAdapter = adapter;
        JsonAdapter<String> adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(adapter1,
                "moshi.adapter(String::cl…tySet(),\n      \"message\")");
        this.stringAdapter = adapter1;
    }

    @Override
    public ObjectCateJson fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        List<ObjectCateJson.Category> data = null;
        String message = null;
        // Holds the "status" value; error messages call this property statusCode.
        String statusCode = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // Reads the whole array, each element through the Category adapter that Moshi
                    // supplies.
                    data = mutableListOfCategoryAdapter.fromJson(reader);
                    if (data == null) {
                        // The first argument is the property name data_ and the second is the JSON
                        // key data, so the error names both.
                        JsonDataException unexpectedNull = Util.unexpectedNull(
                                "data_", "data", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull,
                                "unexpectedNull(\"data_\", \"data\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 1:
                    message = stringAdapter.fromJson(reader);
                    if (message == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("message",
                                "message", reader
                        );
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull,
                                "unexpectedNull(\"message\"…       \"message\", reader)"
                        );
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case 2:
                    // Uses the same adapter as message, so the null check here is what makes
                    // status required.
                    statusCode = this.stringAdapter.fromJson(reader);
                    if (statusCode == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("statusCode", "status", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"statusCo…        \"status\", reader)");
                        throw unexpectedNull;
                    } else {
                        break;
                    }
                case -1:
                    // Skipping both name and value leaves the reader at the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }

        reader.endObject();

        // Nulls were already rejected in the loop, so a null here means the key was missing; only
        // the first missing key in the order data, message, status is reported, so {"message":"x"}
        // fails on data.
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
        } else if (statusCode == null) {
            JsonDataException missingProperty = Util.missingProperty("statusCode", "status", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty,
                    "missingProperty(\"statusCode\", \"status\", reader)"
            );
            throw missingProperty;
        } else {
            // All three are non-null at this point, in constructor order data, message,
            // statusCode.
            return new ObjectCateJson(data, message, statusCode);
        }
    }


    @Override
    public void toJson(JsonWriter writer, ObjectCateJson value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null object is rejected; wrapping the adapter with nullSafe() handles nulls, as
            // the message says.
            throw new NullPointerException(
                    "" + "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        } else {
            writer.beginObject();
            writer.name("data");
            this.mutableListOfCategoryAdapter.toJson(writer, value_.getData());
            writer.name("message");
            this.stringAdapter.toJson(writer, value_.getMessage());
            writer.name("status");
            // The statusCode property goes out under the JSON key "status", matching what fromJson
            // reads.
            this.stringAdapter.toJson(writer, value_.getStatusCode());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        StringBuilder append = sb.append("ObjectCateJson");
        append.append(')');
        Intrinsics.checkNotNullExpressionValue(sb.toString(),
                "StringBuilder(capacity).…builderAction).toString()"
        );
        return "GeneratedJsonAdapter(ObjectCateJson)";
    }
}
