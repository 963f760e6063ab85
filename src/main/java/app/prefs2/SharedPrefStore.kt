/*
 * Stores typed values in one private SharedPreferences file. Boolean, Long, Float and String
 * become native entries, and any other type becomes a Gson JSON string. put picks the storage form
 * from the value's runtime type, while get reads by the requested class, so both sides must agree
 * for each key. A single process-wide instance is created lazily under a lock.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class SharedPrefStore(context: Context) {
    private val gson = Gson()
    private val prefs: SharedPreferences =
        context.getSharedPreferences("ring_notify", Context.MODE_PRIVATE)

    private fun createEditor(): SharedPreferences.Editor {
        return prefs.edit()
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        return get(key, Long::class.java, defaultValue)
    }

    /**
     * A type mismatch, such as asking for Boolean on a key stored as Long, throws
     * ClassCastException, which is swallowed so def is returned.
     */
    fun <T> get(key: String?, clazz: Class<T>, def: T): T {
        var result = def
        try {
            when (clazz) {
                Boolean::class.java -> {
                    result = prefs.getBoolean(key, def as Boolean) as T
                }
                Long::class.java -> {
                    result = prefs.getLong(key, def as Long) as T
                }
                Float::class.java -> {
                    result = prefs.getFloat(key, def as Float) as T
                }
                String::class.java -> {
                    result = prefs.getString(key, def as String) as T
                }
                else -> {
                    // Other types are parsed from stored Gson JSON; def is returned when nothing
                    // is stored.
                    result = gson.fromJson(prefs.getString(key, ""), clazz) ?: def
                }
            }
        } catch (e: ClassCastException) {
        }
        return result
    }

    /**
     * A null value removes the key instead of storing anything; apply() commits asynchronously.
     */
    fun <T> put(key: String?, value: T?) {
        val editor = createEditor()
        when (value) {
            null -> {
                editor.remove(key).apply()
            }
            is Boolean -> {
                editor.putBoolean(key, value).apply()
            }
            is Long -> {
                editor.putLong(key, value).apply()
            }
            is Float -> {
                editor.putFloat(key, value).apply()
            }
            is String -> {
                editor.putString(key, value).apply()
            }
            else -> {
                editor.putString(key, gson.toJson(value)).apply()
            }
        }
    }

    companion object {
        private var instance: SharedPrefStore? = null

        /**
         * Synchronized so concurrent first calls create one instance; the context from the first
         * call is used and later ones are ignored.
         */
        @Synchronized
        fun getInstance(context: Context): SharedPrefStore {
            if (instance == null) {
                instance = SharedPrefStore(context)
            }
            return instance!!
        }
    }
}
