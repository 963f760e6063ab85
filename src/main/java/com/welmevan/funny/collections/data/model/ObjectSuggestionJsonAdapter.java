/*
 * Converts an ObjectSuggestion to and from a JSON object with the keys data, message and status,
 * using Moshi. The constructor builds a name lookup table and gets two adapters from the given
 * Moshi instance: one for a list of Suggestion items and one for String. fromJson and toJson hand
 * each property's value to those adapters. Reading collects the three values into locals, rejects
 * an explicit JSON null for any of them, and rejects the object if any key is absent, so an
 * ObjectSuggestion is built only when all three are present. Writing emits all three keys, in the
 * same order each time.
 */
package com.welmevan.funny.collections.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectSuggestionJsonAdapter extends JsonAdapter<ObjectSuggestion> {

    /**
     * Lookup table for selectName: index 0 is data, 1 is message and 2 is status. The order given
     * to Options.of must match the switch cases in fromJson, or values land in the wrong locals.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<Suggestion>> listOfSuggestionAdapter;

    /**
     * Shared by message and status, since both are plain strings.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * A {@code Moshi Json Adapter} for JSON serialization
     */
    public ObjectSuggestionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("data", "message", "status");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"data\", \"message\", \"status\")");
        this.options = selectOptions;
        // The List<Suggestion> type is built at runtime because a class literal cannot carry a
        // type argument. The empty set means no qualifier annotations, and the last argument names
        // the property the adapter is requested for.
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Suggestion.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…      emptySet(), \"data\")");
        this.listOfSuggestionAdapter = listAdapter;
        JsonAdapter textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(textAdapter, "moshi.adapter(String::cl…tySet(),\n      \"message\")");
        this.stringAdapter = textAdapter;
    }

    @Override
    public ObjectSuggestion fromJson(JsonReader reader) throws IOException {

        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<Suggestion> data_ = null;
        String message = null;
        String status = null;
        
        while (reader.hasNext()) {
            // When selectName returns -1, the key is not in the table and its name is left
            // unconsumed. That is why skipName must come before skipValue, and this way unknown
            // keys are ignored instead of failing the parse.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A value that reads as null throws at once, with the reader's path in the
                    // error. A key that appears twice simply overwrites the earlier value, so the
                    // last one wins.
                    data_ = this.listOfSuggestionAdapter.fromJson(reader);
                    if (data_ != null)
                        break;
                    JsonDataException dataError = Util.unexpectedNull("data_", "data", reader);
                    Intrinsics.checkNotNullExpressionValue(dataError, "unexpectedNull(\"data_\",\n…          \"data\", reader)");
                    throw dataError;
                case 1:
                    message = this.stringAdapter.fromJson(reader);
                    if (message != null)
                        break;
                    JsonDataException messageError = Util.unexpectedNull("message", "message", reader);
                    Intrinsics.checkNotNullExpressionValue(messageError, "unexpectedNull(\"message\"…       \"message\", reader)");
                    throw messageError;
                case 2 :
                    status = this.stringAdapter.fromJson(reader);
                    if (status != null)
                        break;
                    JsonDataException statusError = Util.unexpectedNull("status", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(statusError, "unexpectedNull(\"status\",…        \"status\", reader)");
                    throw statusError;
            }
        }
        reader.endObject();
        // These absence checks run only after the whole object is read. They go in the order data,
        // message, status, so if several keys are missing only the first one is reported.
        if (data_ == null) {
            JsonDataException error = Util.missingProperty("data_", "data", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"data_\", \"data\", reader)");
            throw error;
        }
        if (message == null) {
            JsonDataException error = Util.missingProperty("message", "message", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"message\", \"message\", reader)");
            throw error;
        }
        if (status != null)
            return new ObjectSuggestion(data_, message, status);
        JsonDataException error = Util.missingProperty("status", "status", reader);
        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"status\", \"status\", reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, ObjectSuggestion value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException here instead of writing JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.listOfSuggestionAdapter.toJson(writer, value_.getData());
        writer.name("message");
        this.stringAdapter.toJson(writer, value_.getMessage());
        writer.name("status");
        this.stringAdapter.toJson(writer, value_.getStatus());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The 38 is only an initial buffer size. The result is the fixed text
        // GeneratedJsonAdapter(ObjectSuggestion).
        String sb2 = new StringBuilder(38).append("GeneratedJsonAdapter(").append("ObjectSuggestion").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
