/*
 * Converts JsonSetting objects to and from JSON objects with keys "commonInfo" and "ServerInfo",
 * passing each value to an adapter for its declared type that the constructor gets from the Moshi
 * instance. fromJson records which keys appeared in a bitmask and uses it to choose between the
 * two-argument constructor and a default-arguments constructor found by reflection, which is
 * cached in a volatile field across calls. toJson writes the two keys in fixed order from the
 * object's getters.
 */
package com.welmevan.funny.collections.data.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;
import com.welmevan.funny.collections.model.CommonInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JsonSettingJsonAdapter extends JsonAdapter<JsonSetting> {
    /**
     * Key order here fixes the indices selectName returns: 0 for "commonInfo", 1 for "ServerInfo",
     * and -1 for any other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<CommonInfo> nullableCommonInfoAdapter;

    private final JsonAdapter<List<Settings>> nullableListOfSettingsAdapter;

    /**
     * Looked up on the first read that lacks a key and reused after that; volatile so a thread
     * sees a constructor another thread stored, though two threads may both do the lookup.
     */
    private volatile Constructor<JsonSetting> constructorRef;

    public JsonSettingJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("commonInfo", "ServerInfo");
        // checkNotNullExpressionValue throws if the value is null; its string argument only feeds
        // the error message.
        Intrinsics.checkNotNullExpressionValue(of, "of(\"commonInfo\", \"ServerInfo\")");
        this.options = of;
        //  CommonInfo
        JsonAdapter<CommonInfo> adapter = moshi.adapter(CommonInfo.class, SetsKt.emptySet(), "commonInfo");
        Intrinsics.checkNotNullExpressionValue(adapter,
                "moshi.adapter(CommonInfo…emptySet(), \"commonInfo\")");
        this.nullableCommonInfoAdapter = adapter;
        // The parameterized type List<Settings> keeps the element class, so Moshi can choose a
        // list adapter for Settings elements.
        ParameterizedType type = Types.newParameterizedType(List.class, Settings.class);
        JsonAdapter<List<Settings>> adapter1 = moshi.adapter(type, SetsKt.emptySet(), "ServerInfo");
        Intrinsics.checkNotNullExpressionValue(adapter1,
                "moshi.adapter(Types.newP…et(),\n      \"ServerInfo\")");
        this.nullableListOfSettingsAdapter = adapter1;
    }

    @Override
    public JsonSetting fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        // Bitmask of keys not yet seen: it starts with every bit set, bit 0 stands for commonInfo
        // and bit 1 for ServerInfo.
        int i = -1;
        reader.beginObject();

        CommonInfo data = null;
        List<Settings> list = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown keys are consumed together with their whole value, so the loop stays
                    // on key boundaries.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    data = this.nullableCommonInfoAdapter.fromJson(reader);
                    // Clearing the bit marks the key as present even when its value was JSON null,
                    // so an explicit null reaches the constructor instead of being replaced by a
                    // default.
                    i &= ~1;
                    break;
                case 1:
                    list = this.nullableListOfSettingsAdapter.fromJson(reader);
                    i &= ~2;
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        // -1 with bits 0 and 1 cleared is -4, so this holds only when both keys appeared; with
        // only commonInfo present, i stays -2 and the reflective path runs.
        if (i == -4) {
            return new JsonSetting(data, list);
        }
        // A property missing from the JSON: use the synthetic default-arguments constructor.
        try {
            Constructor<JsonSetting> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                localConstructor = JsonSetting.class
                        .getDeclaredConstructor(CommonInfo.class, List.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "JsonSetting::class.java.…his.constructorRef = it }");
            }
            // The mask is the int argument, and a set bit makes the constructor use that
            // parameter's default: for i = -2, ServerInfo gets its default while data is used as
            // read.
            JsonSetting result = localConstructor.newInstance(data, list, i, null);
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
            return result;
        } catch (ReflectiveOperationException e) {
            // sneakyThrow never returns normally; the throw only satisfies the compiler, and the
            // reflective exception propagates unwrapped.
            throw sneakyThrow(e);
        }
    }


    @Override
    public void toJson(JsonWriter writer, JsonSetting value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");

        if (value_ == null) {
            // A null object is rejected; callers that need null handling wrap the adapter with
            // nullSafe(), as the message says.
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Both keys are always written, in this order, whatever the field values; how a null value
        // comes out is left to the property adapters and the writer.
        writer.name("commonInfo");
        this.nullableCommonInfoAdapter.toJson(writer,
                value_.getCommonInfo());
        writer.name("ServerInfo");
        this.nullableListOfSettingsAdapter.toJson(writer,
                value_.getServerInfo());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        StringBuilder append = sb.append("JsonSetting");
        append.append(')');
        Intrinsics.checkNotNullExpressionValue(sb.toString(),
                "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(JsonSetting)";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
