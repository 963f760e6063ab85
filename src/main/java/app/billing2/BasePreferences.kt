/*
 * Provides property delegates that store typed values in a SharedPreferences file. A subclass
 * declares properties with the factory methods, and each factory builds a PreferenceProperty
 * tagged with a PrefType. Reads and writes of such a property go through getValue and setValue,
 * which pick the matching SharedPreferences getter or putter. The file is opened on first access,
 * named by the constructor argument or else by the subclass's simple class name.
 */
package app.billing2

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class BasePreferences(context: Context, private val prefsName: String?) {
    /**
     * Chooses which SharedPreferences getter and putter a property uses, so the property's
     * declared value type has to match it for the casts below to succeed.
     */
    enum class PrefType {
        String, Int, Float, Boolean, Long, StringSet
    }

    abstract class KeyedPreference(val prefKey: String?)

    /**
     * Inner, so getValue and setValue reach the enclosing object's lazily opened preferences.
     */
    inner class PreferenceProperty<T>(prefKey: String?, private val defaultValue: T, private val type: PrefType) : KeyedPreference(prefKey) {

        // Falls back to the property name when no key is given.
        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val key = prefKey ?: property.name
            // The typed getter returns the default when the key is absent, and the result is then
            // cast to T; for example, an unset key behind intPref() reads as 0.
            return when (type) {
                PrefType.String -> preferences.getString(key, defaultValue as kotlin.String?)
                PrefType.Int -> preferences.getInt(key, defaultValue as kotlin.Int)
                PrefType.Float -> preferences.getFloat(key, defaultValue as kotlin.Float)
                PrefType.Boolean -> preferences.getBoolean(key, defaultValue as kotlin.Boolean)
                PrefType.Long -> preferences.getLong(key, defaultValue as kotlin.Long)
                PrefType.StringSet -> preferences.getStringSet(key, defaultValue as kotlin.collections.Set<kotlin.String>)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val key = prefKey ?: property.name
            // Each write opens its own editor and calls apply(), so the new value is visible in
            // memory at once while the disk write happens in the background.
            when (type) {
                PrefType.String -> preferences.edit().putString(key, value as kotlin.String?).apply()
                PrefType.Int -> preferences.edit().putInt(key, value as kotlin.Int).apply()
                PrefType.Float -> preferences.edit().putFloat(key, value as kotlin.Float).apply()
                PrefType.Boolean -> preferences.edit().putBoolean(key, value as kotlin.Boolean).apply()
                PrefType.Long -> preferences.edit().putLong(key, value as kotlin.Long).apply()
                PrefType.StringSet -> preferences.edit().putStringSet(key, value as kotlin.collections.Set<kotlin.String>).apply()
            }
        }
    }

    protected val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(prefsName ?: this::class.java.simpleName, Context.MODE_PRIVATE)
    }

    fun booleanPref(prefKey: String? = null, defaultValue: Boolean = false) =
        PreferenceProperty<Boolean?>(prefKey = prefKey, defaultValue = defaultValue, type = PrefType.Boolean)

    fun intPref(prefKey: String? = null, defaultValue: Int = 0) =
        PreferenceProperty<Int?>(prefKey = prefKey, defaultValue = defaultValue, type = PrefType.Int)

    fun longPref(prefKey: String? = null, defaultValue: Long = 0) =
        PreferenceProperty<Long?>(prefKey = prefKey, defaultValue = defaultValue, type = PrefType.Long)

    fun stringPref(prefKey: String? = null, defaultValue: String? = null) =
        PreferenceProperty(prefKey = prefKey, defaultValue = defaultValue, type = PrefType.String)

}
