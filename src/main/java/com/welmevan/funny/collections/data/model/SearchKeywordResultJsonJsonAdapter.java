/*
 * Converts a SearchKeywordResultJson to and from a JSON object with the keys data, message, status
 * and hasnext, using Moshi. The constructor gets three adapters: a list adapter for Ringtone
 * entries, a String adapter shared by message and status, and a primitive boolean adapter for
 * hasnext. fromJson gathers the four values into nullable locals and throws on an explicit JSON
 * null. After the object ends, it throws again if any key never appeared, and only when all four
 * are present does it build the result, unboxing hasnext. toJson writes the four keys in a fixed
 * order, boxing the flag so it can pass through the boolean adapter.
 */
package com.welmevan.funny.collections.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.welmevan.funny.collections.data.db.entity.Ringtone;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeywordResultJsonJsonAdapter extends JsonAdapter<SearchKeywordResultJson> {

    /**
     * selectName indices follow this order: 0 data, 1 message, 2 status, 3 hasnext. Reorder them
     * only together with the switch in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<Ringtone>> listOfRingtoneAdapter;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Serves a primitive boolean property, which is why it is requested with Boolean.TYPE rather
     * than Boolean.class.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    public SearchKeywordResultJsonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("data", "message", "status", "hasnext");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"data\", \"message\", \"status\",\n      \"hasnext\")");
        this.options = selectOptions;
        // The parameterized type carries the Ringtone element type, which a plain List.class
        // cannot.
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Ringtone.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"data\")");
        this.listOfRingtoneAdapter = listAdapter;
        JsonAdapter textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(textAdapter, "moshi.adapter(String::cl…tySet(),\n      \"message\")");
        this.stringAdapter = textAdapter;
        JsonAdapter flagAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "hasnext");
        Intrinsics.checkNotNullExpressionValue(flagAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"hasnext\")");
        this.booleanAdapter = flagAdapter;
    }

    @Override
    public SearchKeywordResultJson fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<Ringtone> data_ = null;
        String message = null;
        String status = null;
        // Kept boxed so that null can mean the key has not been seen yet, which a primitive
        // boolean cannot express.
        Boolean hasnext = null;
        
        while (reader.hasNext()) {
            // On -1 the unknown name is still unconsumed, so skipName must run before skipValue.
            // The continue here acts the same as break, because the switch is the last statement
            // in the loop.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    data_ = this.listOfRingtoneAdapter.fromJson(reader);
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
                case 2:
                    status = this.stringAdapter.fromJson(reader);
                    if (status != null) 
                        break;
                    JsonDataException statusError = Util.unexpectedNull("status", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(statusError, "unexpectedNull(\"status\",…        \"status\", reader)");
                    throw statusError;
                case 3:
                    hasnext = this.booleanAdapter.fromJson(reader);
                    if (hasnext != null) 
                        break;
                    JsonDataException hasnextError = Util.unexpectedNull("hasnext", "hasnext", reader);
                    Intrinsics.checkNotNullExpressionValue(hasnextError, "unexpectedNull(\"hasnext\"…       \"hasnext\", reader)");
                    throw hasnextError;
            }
        }
        reader.endObject();
        // Absence checks run in a fixed order, so if both data and hasnext are missing, only data
        // is reported.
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
        if (status == null) {
            JsonDataException error = Util.missingProperty("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"status\", \"status\", reader)");
            throw error;
        }
        // Unboxing happens only after this null check, so it cannot throw. For example,
        // {"data":[],"message":"m","status":"s","hasnext":true} yields an empty list, "m", "s" and
        // true.
        if (hasnext != null) 
            return new SearchKeywordResultJson(data_, message, status, hasnext.booleanValue());
        JsonDataException missingHasnext = Util.missingProperty("hasnext", "hasnext", reader);
        Intrinsics.checkNotNullExpressionValue(missingHasnext, "missingProperty(\"hasnext\", \"hasnext\", reader)");
        throw missingHasnext;
    }

    @Override
    public void toJson(JsonWriter writer, SearchKeywordResultJson value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null input throws instead of writing JSON null. The message points to wrapping the
        // adapter with nullSafe() for nullable values.
        if (value_ == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.listOfRingtoneAdapter.toJson(writer, value_.getData());
        writer.name("message");
        this.stringAdapter.toJson(writer, value_.getMessage());
        writer.name("status");
        this.stringAdapter.toJson(writer, value_.getStatus());
        writer.name("hasnext");
        // The primitive getter result is boxed because the adapter is typed on Boolean.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getHasnext()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // The 45 is only an initial capacity. The output is
        // GeneratedJsonAdapter(SearchKeywordResultJson).
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(").append("SearchKeywordResultJson").append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
