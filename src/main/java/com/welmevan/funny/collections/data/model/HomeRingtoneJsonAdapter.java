/*
 * Converts HomeRingtone objects, which hold a list of Ringtone entries plus three strings, to and
 * from JSON. The list is handled by an adapter for List<Ringtone> built with
 * Types.newParameterizedType, and the three strings share one string adapter. fromJson reads known
 * keys, skips the others and rejects explicit nulls for the strings. It then checks that the
 * strings were present before calling the four-argument constructor. The list may be missing or
 * null.
 */
package com.welmevan.funny.collections.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import com.welmevan.funny.collections.data.db.entity.Ringtone;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class HomeRingtoneJsonAdapter extends JsonAdapter<HomeRingtone> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<Ringtone>> listOfRingtoneAdapter;
    private final JsonAdapter<String> stringAdapter;

    public HomeRingtoneJsonAdapter(Moshi moshi) {
        // Positions 0 to 3 match the switch cases in fromJson.
        JsonReader.Options of = JsonReader.Options.of("data", "message", "pageId", "status");
        this.options = of;

        // Types.newParameterizedType builds List<Ringtone>, so Moshi resolves an adapter that
        // reads each element as a Ringtone.
        JsonAdapter<List<Ringtone>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Ringtone.class), SetsKt.emptySet(), "data");
        this.listOfRingtoneAdapter = adapter;

        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        this.stringAdapter = adapter2;
    }

    @Override
    public String toString() {
        // 34 = 21 for "GeneratedJsonAdapter(" + 12 for "HomeRingtone" + 1 for the closing
        // parenthesis.
        String sb = new StringBuilder(34).append("GeneratedJsonAdapter(").append("HomeRingtone").append(')').toString();
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, HomeRingtone h) throws IOException {
        // Null input is refused. The list is written through its own adapter and the three strings
        // through the shared one.
        Objects.requireNonNull(h, "value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("data");
        this.listOfRingtoneAdapter.toJson(writer, h.getData());
        writer.name("message");
        this.stringAdapter.toJson(writer, h.getMessage());
        writer.name("pageId");
        this.stringAdapter.toJson(writer, h.getPageId());
        writer.name("status");
        this.stringAdapter.toJson(writer, h.getStatus());
        writer.endObject();
    }

    @Override
    public HomeRingtone fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Starts null, so a body without data builds a HomeRingtone with a null list.
        List<Ringtone> Data = null;
        boolean dataSet = false;
        String message = null, pageId = null, status = null;

        while (reader.hasNext()) {

            switch (reader.selectName(this.options)) {

                // Unknown key: both its name and its value are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;

                case 0:
                    // Unlike the string keys, a JSON null for data is accepted as it is.
                    Data = this.listOfRingtoneAdapter.fromJson(reader);
                    dataSet = true;
                    break;

                case 1:
                    message = this.stringAdapter.fromJson(reader);
                    // An explicit null fails here with the reader's path. A missing key is caught
                    // after the loop instead.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message",
                                reader);
                    }
                    break;

                case 2:
                    pageId = this.stringAdapter.fromJson(reader);
                    if (pageId == null) {
                        throw Util.unexpectedNull("pageId", "pageId", reader);
                    }
                    break;

                case 3:
                    status = this.stringAdapter.fromJson(reader);
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status",
                                reader);
                    }
                    break;
            }
        }

        reader.endObject();

        // Null after the loop means the key was absent; data may be absent, as its property is
        // nullable. Checks run in constructor argument order and report only the first missing
        // key. For example, a body with only data and status fails on message.
        if (message == null)
            throw Util.missingProperty("message", "message", reader);

        else if (pageId == null)
            throw Util.missingProperty("pageId", "pageId", reader);

        else if (status == null)
            throw Util.missingProperty("status", "status", reader);

        else
            return new HomeRingtone(Data, message, pageId, status);


    }
}
