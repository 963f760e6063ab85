/*
 * Converts Settings to and from a JSON object with the keys country, pageId and ringtones, using
 * Moshi. Only country is required, and it is passed to the Settings constructor. When pageId and
 * ringtones are present, they overwrite whatever the newly constructed object already holds; when
 * they are absent, that existing value stays. A key that is present with a JSON null value is
 * still rejected for all three. toJson always writes all three keys from the object's getters.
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

import kotlin.jvm.internal.Intrinsics;

public final class SettingsJsonAdapter extends JsonAdapter<Settings> {

    private final JsonReader.Options options;

    /**
     * Reads both country and pageId.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Despite its name, this adapter handles a list of RingtoneS3 entries, the value under the
     * ringtones key.
     */
    private final JsonAdapter<List<RingtoneS3>> listOfDefaultRingtoneAdapter;

    public SettingsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("country", "pageId", "ringtones");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"country\", \"pageId\", \"ringtones\")");
        this.options = selectOptions;
        JsonAdapter textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "country");
        Intrinsics.checkNotNullExpressionValue(textAdapter, "moshi.adapter(String::cl…tySet(),\n      \"country\")");
        this.stringAdapter = textAdapter;
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, RingtoneS3.class), SetsKt.emptySet(), "ringtones");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP… emptySet(), \"ringtones\")");
        this.listOfDefaultRingtoneAdapter = listAdapter;
    }

    @Override
    public Settings fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String country = null;
        String pageId = null;
        List<RingtoneS3> ringtones = null;
        
        while (reader.hasNext()) {
            // Indices follow the options order: country 0, pageId 1, ringtones 2. A result of -1
            // means an unknown key, and both its name and its value are skipped.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // An explicit null throws at once, even for the optional pageId and ringtones.
                    // Leaving a key out is the only way to keep the value the constructor set.
                    country = this.stringAdapter.fromJson(reader);
                    if (country != null) 
                        break;
                    JsonDataException countryError = Util.unexpectedNull("country", "country", reader);
                    Intrinsics.checkNotNullExpressionValue(countryError, "unexpectedNull(\"country\"…       \"country\", reader)");
                    throw countryError;
                case 1:
                    pageId = this.stringAdapter.fromJson(reader);
                    if (pageId != null) 
                        break;
                    JsonDataException pageIdError = Util.unexpectedNull("pageId", "pageId", reader);
                    Intrinsics.checkNotNullExpressionValue(pageIdError, "unexpectedNull(\"pageId\",…        \"pageId\", reader)");
                    throw pageIdError;
                case 2:
                    ringtones = this.listOfDefaultRingtoneAdapter.fromJson(reader);
                    if (ringtones != null)
                        break;
                    JsonDataException ringtonesError = Util.unexpectedNull("ringtones", "ringtones", reader);
                    Intrinsics.checkNotNullExpressionValue(ringtonesError, "unexpectedNull(\"ringtones\", \"ringtones\", reader)");
                    throw ringtonesError;
            }
        }
        reader.endObject();
        // Only country is checked for absence because it is the one constructor argument.
        if (country == null) {
            JsonDataException error = Util.missingProperty("country", "country", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"country\", \"country\", reader)");
            throw error;
        }
        // The getter reads the value the new Settings already holds, and that value is kept unless
        // the JSON supplied pageId. For example, {"country":"us"} leaves pageId as constructed.
        Settings settings = new Settings(country);
        String pageId_ = settings.getPageId();
        if (pageId != null) pageId_ = pageId;
        String pageId_1 = pageId_;
        settings.setPageId(pageId_1);
        // Same fallback for ringtones: a parsed list replaces the constructed one, and otherwise
        // the constructed one is kept.
        List<RingtoneS3> ringtones_ = settings.getRingtones();
        if (ringtones != null) ringtones_ = ringtones;
        List<RingtoneS3> ringtones_1 = ringtones_;
        settings.setRingtones(ringtones_1);
        return settings;
    }

    @Override
    public void toJson(JsonWriter writer, Settings value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Throws for a null Settings instead of writing JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("country");
        this.stringAdapter.toJson(writer, value_.getCountry());
        writer.name("pageId");
        this.stringAdapter.toJson(writer, value_.getPageId());
        writer.name("ringtones");
        this.listOfDefaultRingtoneAdapter.toJson(writer, value_.getRingtones());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The 30 is only a capacity hint. The result is GeneratedJsonAdapter(Settings).
        StringBuilder sb2 = new StringBuilder(30);
        sb2.append("GeneratedJsonAdapter(").append("Settings").append(')');
        String string = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
