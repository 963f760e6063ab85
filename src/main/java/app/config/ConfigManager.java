package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tp.tracking.event.COUNTRY_TYPE;
import com.tp.tracking.event.ConfigFrom;
import com.tp.tracking.event.StatusType;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics2.EventTracker;
import app.ringtone.util.ApiUrls;
import app.ringtone.util.AppLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the app config (the "commonInfo" object of the config JSON) into a T: first the local
 * text filed under the key (or the default text), then the server copy at
 * {@code ApiUrls.getBaseUrl() + key + "gz_data.json"}; then the country from the config's
 * countryCodeURL. init blocks, so it runs off the main thread; its callbacks run on the main
 * thread, in the order onCountry, onStorage, onInitSuccess.
 */
public class ConfigManager<T> {
    private static final String COMMON_INFO = "commonInfo";

    private final Context context;
    private final EventTracker eventTracker;
    private final Class<T> configClass;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private volatile T config;
    private volatile String country = LocaleConfig.INSTANCE.getCountryCode();
    private String token = "";
    private String sessionId = "";

    public ConfigManager(Context context, EventTracker eventTracker, Class<T> configClass) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.eventTracker = eventTracker;
        this.configClass = configClass;
        this.config = newConfig();
    }

    public void init(String key, String token, String hiddenConfig, String sessionId,
                     Function0<Unit> onInitSuccess, String defaultConfig, Map<String, String> localConfig,
                     Function0<Unit> onCountry, Function0<Unit> onStorage) {
        this.token = token == null ? "" : token;
        this.sessionId = sessionId == null ? "" : sessionId;
        long start = System.currentTimeMillis();
        // The bundled texts first, so the app has a config even when the server can't be reached.
        T local = parse(hiddenConfig);
        String localText = localConfig == null ? null : localConfig.get(key);
        T bundled = parse(TextUtils.isEmpty(localText) ? defaultConfig : localText);
        if (bundled != null) local = bundled;
        if (local != null) config = local;

        T remote = parse(fetch(ApiUrls.getBaseUrl() + key + "gz_data.json"));
        if (remote != null) config = remote;
        eventTracker.sendLoadConfigEvent(remote != null ? ConfigFrom.HOSTING : ConfigFrom.FILE,
                remote != null || local != null, start);

        loadCountry();
        mainHandler.post(() -> {
            onCountry.invoke();
            onStorage.invoke();
            onInitSuccess.invoke();
        });
    }

    /** Reads the country code (plain text) from the config's countryCodeURL; keeps the old one on failure. */
    private void loadCountry() {
        long start = System.currentTimeMillis();
        String url = countryCodeUrl();
        String answer = TextUtils.isEmpty(url) ? null : fetch(url);
        String code = answer == null ? "" : answer.trim().toUpperCase();
        boolean found = code.matches("[A-Z]{2}");
        if (found) {
            country = code;
            LocaleConfig.INSTANCE.setCountryCode(code);
            eventTracker.setCountry(code);
        }
        eventTracker.sendLoadCountryEvent(COUNTRY_TYPE.TP_COUNTRY, found ? StatusType.OK : StatusType.NOK,
                start);
    }

    private String countryCodeUrl() {
        JsonElement tree = gson.toJsonTree(config);
        if (!tree.isJsonObject()) return "";
        JsonElement url = tree.getAsJsonObject().get("countryCodeURL");
        return url != null && url.isJsonPrimitive() ? url.getAsString() : "";
    }

    private String fetch(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            return response.body().string();
        } catch (Exception e) {
            AppLogger.INSTANCE.log("ConfigManager", "Error load " + url + ": " + e.getMessage());
            return null;
        }
    }

    /** Parses {"commonInfo": {...}} (or a bare commonInfo object) into a T; null when the text holds none. */
    private T parse(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) return null;
            JsonObject json = element.getAsJsonObject();
            JsonElement info = json.has(COMMON_INFO) ? json.get(COMMON_INFO) : json;
            if (!info.isJsonObject() || info.getAsJsonObject().size() == 0) return null;
            return gson.fromJson(info, configClass);
        } catch (Exception e) {
            AppLogger.INSTANCE.log("ConfigManager", "Error parse config: " + e.getMessage());
            return null;
        }
    }

    private T newConfig() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return gson.fromJson("{}", configClass);
        }
    }

    public T getConfig() {
        return config;
    }

    /** The config as the ringtone lists read it (the same object as getConfig). */
    public T getCommonInfo() {
        return config;
    }

    public String getCountry() {
        return country;
    }

    public String getAppId() {
        return context.getPackageName();
    }

    /** The request token handed to init. */
    public String getSecretKey() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }
}
