/*
 * Converts CommonInfo objects to and from JSON objects through Moshi. The constructor resolves the
 * string and boolean adapters once, and toJson and fromJson reuse them together with the shared
 * key table. Reading collects each known key into a local variable. It then builds a CommonInfo
 * with its no-argument constructor and applies only what the JSON supplied, so any absent key
 * keeps the value the constructor set. Unknown keys are skipped, and an explicit null for
 * haOrgStorage, haServers, isCoordinator or shareServer stops reading with an error.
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

public final class CommonInfoJsonAdapter extends JsonAdapter<CommonInfo> {
    /**
     * Key table for selectName. Each name's position is the case number used in fromJson, so
     * inserting or reordering a name means renumbering those cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Resolved from the same String type as stringAdapter. The two differ only in how fromJson
     * treats a null result: stringAdapter's result is checked, while this one's is accepted.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public CommonInfoJsonAdapter(Moshi moshi) {
        JsonReader.Options of = JsonReader.Options.of("haOrgStorage", "haServers", "isCoordinator", "reqServer", "reqStorage", "server", "serverClt", "serverNtf", "shareServer", "storage");
        this.options = of;

        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "haOrgStorage");
        this.stringAdapter = adapter;

        // Boolean.TYPE asks for the primitive boolean adapter, and the last argument names the
        // property for Moshi's error messages.
        JsonAdapter<Boolean> adapter2 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isCoordinator");
        this.booleanAdapter = adapter2;

        JsonAdapter<String> adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "reqServer");
        this.nullableStringAdapter = adapter3;
    }

    @Override
    public String toString() {
        // Capacity 32 is the exact length: 21 characters for "GeneratedJsonAdapter(", 10 for
        // "CommonInfo" and 1 for the closing parenthesis.
        String sb = new StringBuilder(32).append("GeneratedJsonAdapter(").append("CommonInfo").append(')').toString();
        return sb;
    }

    @Override
    public void toJson(JsonWriter writer, CommonInfo c) throws IOException {
        // Rejects a null CommonInfo, so callers must wrap the adapter themselves. All ten keys are
        // then written in the same order as the options table.
        Objects.requireNonNull(c, "value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("haOrgStorage");
        this.stringAdapter.toJson(writer, c.getHaOrgStorage());
        writer.name("haServers");
        this.stringAdapter.toJson(writer, c.getHaServers());
        writer.name("isCoordinator");
        // isCoordinator returns a primitive, so it is boxed to match the Boolean adapter.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(c.isCoordinator()));
        writer.name("reqServer");
        this.nullableStringAdapter.toJson(writer, c.getReqServer());
        writer.name("reqStorage");
        this.nullableStringAdapter.toJson(writer, c.getReqStorage());
        writer.name("server");
        this.nullableStringAdapter.toJson(writer, c.getServer());
        writer.name("serverClt");
        this.nullableStringAdapter.toJson(writer, c.getServerClt());
        writer.name("serverNtf");
        this.nullableStringAdapter.toJson(writer, c.getServerNtf());
        writer.name("shareServer");
        this.stringAdapter.toJson(writer, c.getShareServer());
        writer.name("storage");
        this.nullableStringAdapter.toJson(writer, c.getStorage());
        writer.endObject();
    }

    @Override
    public CommonInfo fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String haOrgStorage = null;
        String haServers = null;
        // Kept as a Boolean rather than a boolean so that null can stand for a missing key when
        // the result is built.
        Boolean isCoordinator = null;
        String reqServer = null;
        String reqStorage = null;
        String server = null;
        String serverClt = null;
        String serverNtf = null;
        String shareServer = null;
        String storage = null;

        // Nullable properties are only applied when they appear in the JSON
        boolean reqServer_isSet = false;
        boolean reqStorage_isSet = false;
        boolean server_isSet = false;
        boolean serverClt_isSet = false;
        boolean serverNtf_isSet = false;
        boolean storage_isSet = false;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {

                // -1 means the key is not in options. Both the name and the value are consumed so
                // that the next loop turn starts at the following key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;

                case 0:
                    haOrgStorage = this.stringAdapter.fromJson(reader);

                    // A key that is present with a null value fails here with the JSON path. A
                    // missing key never reaches this check.
                    if (haOrgStorage == null) {
                        throw Util.unexpectedNull("haOrgStorage", "haOrgStorage", reader);
                    }
                    break;

                case 1:
                    haServers = this.stringAdapter.fromJson(reader);

                    if (haServers == null) {
                        throw Util.unexpectedNull("haServers", "haServers", reader);
                    }
                    break;

                case 2:
                    isCoordinator = this.booleanAdapter.fromJson(reader);
                    if (isCoordinator == null) {
                        throw Util.unexpectedNull("isCoordinator", "isCoordinator", reader);
                    }
                    break;

                case 3:
                    reqServer = this.nullableStringAdapter.fromJson(reader);
                    // The flag is kept apart from the value because null is a legal value.
                    // {"reqServer": null} sets the flag and later clears the property, while
                    // leaving the key out keeps the constructor's value.
                    reqServer_isSet = true;
                    break;

                case 4:
                    reqStorage = this.nullableStringAdapter.fromJson(reader);
                    reqStorage_isSet = true;
                    break;

                case 5:
                    server = this.nullableStringAdapter.fromJson(reader);
                    server_isSet = true;
                    break;

                case 6:
                    serverClt = this.nullableStringAdapter.fromJson(reader);
                    serverClt_isSet = true;
                    break;

                case 7:
                    serverNtf = this.nullableStringAdapter.fromJson(reader);
                    serverNtf_isSet = true;
                    break;

                case 8:
                    shareServer = this.stringAdapter.fromJson(reader);
                    if (shareServer == null) {
                        throw Util.unexpectedNull("shareServer", "shareServer", reader);
                    }
                    break;

                case 9:
                    storage = this.nullableStringAdapter.fromJson(reader);
                    storage_isSet = true;
                    break;
            }

        }
        reader.endObject();

        // Built empty first so that its own values act as defaults for every key the JSON left
        // out.
        CommonInfo c = new CommonInfo();

        // A missing key leaves haOrgStorage null here, so the getter writes back the current
        // value. This class raises no missing-property error.
        c.setHaOrgStorage(haOrgStorage == null ? c.getHaOrgStorage() : haOrgStorage);

        c.setHaServers(haServers == null ? c.getHaServers() : haServers);

        // For example, a body without isCoordinator keeps whatever c.isCoordinator() already
        // returns.
        c.setCoordinator(isCoordinator == null ? c.isCoordinator() : isCoordinator.booleanValue());

        if (reqServer_isSet) {
            c.setReqServer(reqServer);
        }

        if (reqStorage_isSet) {
            c.setReqStorage(reqStorage);
        }

        if (server_isSet) {
            c.setServer(server);
        }

        if (serverClt_isSet) {
            c.setServerClt(serverClt);
        }

        if (serverNtf_isSet) {
            c.setServerNtf(serverNtf);
        }

        c.setShareServer(shareServer == null ? c.getShareServer() : shareServer);

        if (storage_isSet) {
            c.setStorage(storage);
        }

        return c;
    }
}
