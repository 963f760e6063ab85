/*
 * Provides typed property delegates that read and write one named SharedPreferences file.
 * Subclasses declare properties "by" one of the factory methods. Each delegate resolves its key,
 * then switches on its PrefType to call the matching getter or putter on the lazily opened
 * preferences. Writes use commit, so they finish synchronously before the setter returns.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

@SuppressLint("ApplySharedPref")
abstract class PreferenceStore(context: Context, private val prefsName: String?) {


    inner class PrefDelegate<T>(prefKey: String?, private val defaultValue: T, private val type: PrefType) : KeyedDelegate<T>(prefKey) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // A null key falls back to the Kotlin property name, so renaming such a property
            // changes where its value is stored.
            val key = prefKey ?: property.name
            // The unchecked cast to T holds because each factory pairs the default's type with the
            // matching PrefType.
            return try {
                when (type) {
                    PrefType.String -> preferences.getString(key, defaultValue as String?)
                    PrefType.Int -> preferences.getInt(key, defaultValue as Int)
                    PrefType.Float -> preferences.getFloat(key, defaultValue as Float)
                    PrefType.Boolean -> preferences.getBoolean(key, defaultValue as Boolean)
                    PrefType.Long -> preferences.getLong(key, defaultValue as Long)
                    PrefType.StringSet -> preferences.getStringSet(key, defaultValue as Set<String>)
                } as T
            } catch (e: ClassCastException) {
                // A value of another type is stored under this key: drop it and fall back to the default
                preferences.edit().remove(key).commit()
                defaultValue
            }
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val key = prefKey ?: property.name
            when (type) {
                PrefType.String -> preferences.edit().putString(key, value as String?).commit()
                PrefType.Int -> preferences.edit().putInt(key, value as Int).commit()
                PrefType.Float -> preferences.edit().putFloat(key, value as Float).commit()
                PrefType.Boolean -> preferences.edit().putBoolean(key, value as Boolean).commit()
                PrefType.Long -> preferences.edit().putLong(key, value as Long).commit()
                PrefType.StringSet -> preferences.edit().putStringSet(key, value as Set<String>).commit()
            }
        }
    }

    /**
     * The file is opened on first read or write, not at construction. A null name uses the runtime
     * subclass's simple name, so AppSettings given no name would open a file called "AppSettings".
     */
    private val preferencesLazy = lazy {
        context.getSharedPreferences(prefsName ?: javaClass.simpleName, Context.MODE_PRIVATE)
    }

    private val preferences by preferencesLazy

    fun booleanPref(prefKey: String?, defaultValue: Boolean): PrefDelegate<Boolean> {
        return PrefDelegate(prefKey, defaultValue, PrefType.Boolean)
    }

    fun intPref(prefKey: String?, defaultValue: Int): PrefDelegate<Int> {
        return PrefDelegate(prefKey, defaultValue, PrefType.Int)
    }

    fun longPref(prefKey: String?, defaultValue: Long): PrefDelegate<Long> {
        return PrefDelegate(prefKey, defaultValue, PrefType.Long)
    }

    fun stringPref(prefKey: String?, defaultValue: String): PrefDelegate<String> {
        return PrefDelegate(prefKey, defaultValue, PrefType.String)
    }

    /**
     * Unlike the other factories, both arguments are optional, so a set property can omit its key,
     * rely on the property name, and default to an empty set.
     */
    fun stringSetPref(prefKey: String? = null, defaultValue: Set<String> = HashSet()): PrefDelegate<Set<String>> {
        return PrefDelegate<Set<String>>(prefKey, defaultValue, PrefType.StringSet)
    }

    /**
     * Holds the optional key used by PrefDelegate, and its internal constructor limits subclasses
     * to this module.
     */
    abstract class KeyedDelegate<T> internal constructor(val prefKey: String?)

    enum class PrefType {
        String, Int, Float, Boolean, Long, StringSet
    }
}
