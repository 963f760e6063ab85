/*
 * Converts DefaultRingtone objects to and from JSON using four string keys, all of them required.
 * fromJson reads known keys into local variables and skips unknown ones. Only after the object
 * ends does it check that each key was seen, and then it passes the four values to the
 * constructor.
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

public final class DefaultRingtoneJsonAdapter extends JsonAdapter<DefaultRingtone> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public DefaultRingtoneJsonAdapter(Moshi moshi) {
        // This order fixes the case numbers in fromJson: id is 0 and hometype is 3.
        JsonReader.Options of = JsonReader.Options.of("id", "name", "path", "hometype");
        this.options = of;

        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        // 37 = 21 for "GeneratedJsonAdapter(" + 15 for "DefaultRingtone" + 1 for the closing
        // parenthesis.
        String sb = new StringBuilder(37).append("GeneratedJsonAdapter(").append("DefaultRingtone").append(')').toString();
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, DefaultRingtone d) throws IOException {
        // Null input is refused. Each of the four getters is then written with the same string
        // adapter.
        Objects.requireNonNull(d, "value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, d.getId());
        writer.name("name");
        this.stringAdapter.toJson(writer, d.getName());
        writer.name("path");
        this.stringAdapter.toJson(writer, d.getPath());
        writer.name("hometype");
        this.stringAdapter.toJson(writer, d.getHometype());
        writer.endObject();
    }

    @Override
    public DefaultRingtone fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Null marks a key not yet read. A repeated key simply overwrites the earlier value.
        String id = null, name = null, path = null, hometype = null;


        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown key: both its name and its value are skipped so that reading stays
                // aligned.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;

                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    // Separates an explicit JSON null, which raises unexpectedNull here, from a
                    // missing key, which raises missingProperty after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;

                case 1:
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                                reader);
                    }
                    break;

                case 2:
                    path = this.stringAdapter.fromJson(reader);
                    if (path == null) {
                        throw Util.unexpectedNull("path", "path",
                                reader);
                    }
                    break;

                case 3:
                    hometype = this.stringAdapter.fromJson(reader);
                    if (hometype == null) {
                        throw Util.unexpectedNull("hometype", "hometype", reader);
                    }
                    break;

            }
        }

        reader.endObject();

        // A null local at this point means the key never appeared. Checks run in constructor
        // order, so a body with only path and hometype reports id, not name.
        if (id == null)
            throw Util.missingProperty("id", "id", reader);

        else if (name == null)
            throw Util.missingProperty("name", "name", reader);

        else if (path == null)
            throw Util.missingProperty("path", "path", reader);

        else if (hometype == null)
            throw Util.missingProperty("hometype", "hometype", reader);

        else
            return new DefaultRingtone(id, name, path, hometype);

    }
}
