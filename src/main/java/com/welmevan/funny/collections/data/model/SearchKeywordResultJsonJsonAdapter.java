package com.welmevan.funny.collections.data.model;

import ce.m0_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.welmevan.funny.collections.data.db.entity.Ringtone;

import h9.c_2;

import java.io.IOException;
import java.util.List;

import ne.i_2;

/**
 * Moshi adapter for SearchKeywordResultJson. It reads and writes "data", "message", "status" and
 * "hasnext", and all four are required.
 */
public final class SearchKeywordResultJsonJsonAdapter extends JsonAdapter<SearchKeywordResultJson> {

    private final JsonReader.Options options;

    private final JsonAdapter<List<Ringtone>> listOfRingtoneAdapter;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    public SearchKeywordResultJsonJsonAdapter(Moshi moshi) {
        i_2.f(moshi, "moshi");
        // The position of each name is the case index in fromJson: 0 is data, 1 is message, 2 is
        // status, 3 is hasnext.
        JsonReader.Options selectOptions = JsonReader.Options.of("data", "message", "status", "hasnext");
        i_2.e(selectOptions, "of(\"data\", \"message\", \"status\",\n      \"hasnext\")");
        this.options = selectOptions;
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Ringtone.class), m0_2.b(), "data");
        i_2.e(listAdapter, "moshi.adapter(Types.newP…emptySet(),\n      \"data\")");
        this.listOfRingtoneAdapter = listAdapter;
        JsonAdapter textAdapter = moshi.adapter(String.class, m0_2.b(), "message");
        i_2.e(textAdapter, "moshi.adapter(String::cl…tySet(),\n      \"message\")");
        this.stringAdapter = textAdapter;
        // The adapter is built for the primitive Boolean.TYPE because hasnext ends up as a
        // boolean. Null is still caught before unboxing.
        JsonAdapter flagAdapter = moshi.adapter(Boolean.TYPE, m0_2.b(), "hasnext");
        i_2.e(flagAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"hasnext\")");
        this.booleanAdapter = flagAdapter;
    }

    /**
     * Unknown keys are skipped. For a repeated key the last value wins, and an explicit null at
     * any occurrence throws immediately.
     */
    @Override
    public SearchKeywordResultJson fromJson(JsonReader reader) throws IOException {
        i_2.f(reader, "reader");
        reader.beginObject();
        List<Ringtone> data_ = null;
        String message = null;
        String status = null;
        Boolean hasnext = null;
        
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    // continue and break have the same effect here, because both return to the
                    // next hasNext check.
                    continue;
                case 0:
                    data_ = this.listOfRingtoneAdapter.fromJson(reader);
                    // A JSON null for data is an error, not an empty list. Callers always receive
                    // a non-null list.
                    if (data_ != null) 
                        break;
                    JsonDataException dataError = c_2.v("data_", "data", reader);
                    i_2.e(dataError, "unexpectedNull(\"data_\",\n…          \"data\", reader)");
                    throw dataError;
                case 1:
                    message = this.stringAdapter.fromJson(reader);
                    if (message != null) 
                        break;
                    JsonDataException messageError = c_2.v("message", "message", reader);
                    i_2.e(messageError, "unexpectedNull(\"message\"…       \"message\", reader)");
                    throw messageError;
                case 2:
                    status = this.stringAdapter.fromJson(reader);
                    if (status != null) 
                        break;
                    JsonDataException statusError = c_2.v("status", "status", reader);
                    i_2.e(statusError, "unexpectedNull(\"status\",…        \"status\", reader)");
                    throw statusError;
                case 3:
                    hasnext = this.booleanAdapter.fromJson(reader);
                    if (hasnext != null) 
                        break;
                    JsonDataException hasnextError = c_2.v("hasnext", "hasnext", reader);
                    i_2.e(hasnextError, "unexpectedNull(\"hasnext\"…       \"hasnext\", reader)");
                    throw hasnextError;
            }
        }
        reader.endObject();
        // The checks run in field order, so with several keys missing only data is reported, or
        // the first missing key after it.
        if (data_ == null) {
            JsonDataException error = c_2.n("data_", "data", reader);
            i_2.e(error, "missingProperty(\"data_\", \"data\", reader)");
            throw error;
        }
        if (message == null) {
            JsonDataException error = c_2.n("message", "message", reader);
            i_2.e(error, "missingProperty(\"message\", \"message\", reader)");
            throw error;
        }
        if (status == null) {
            JsonDataException error = c_2.n("status", "status", reader);
            i_2.e(error, "missingProperty(\"status\", \"status\", reader)");
            throw error;
        }
        // hasnext is boxed while reading so that "absent" can be told apart from false. Here it is
        // unboxed for the constructor.
        if (hasnext != null) 
            return new SearchKeywordResultJson(data_, message, status, hasnext.booleanValue());
        JsonDataException missingHasnext = c_2.n("hasnext", "hasnext", reader);
        i_2.e(missingHasnext, "missingProperty(\"hasnext\", \"hasnext\", reader)");
        throw missingHasnext;
    }

    @Override
    public void toJson(JsonWriter writer, SearchKeywordResultJson value_) throws IOException {
        i_2.f(writer, "writer");
        // A null value is refused. Use nullSafe() when writing null is allowed.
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
        // The boolean is boxed again only so it can pass through the adapter.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getHasnext()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 45 equals 21 ("GeneratedJsonAdapter(") + 23 ("SearchKeywordResultJson") + 1
        // (')').
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(").append("SearchKeywordResultJson").append(')');
        String string = sb.toString();
        i_2.e(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
