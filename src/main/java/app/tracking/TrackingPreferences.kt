/*
 * Keeps tracking state in a private SharedPreferences file: the user's age code and two sets of
 * ring ids, one for rings already downloaded and one for rings already played. markFirstDown and
 * markFirstPlay read the stored set and check the ring's id against it. Only when the id is new do
 * they write a copied set back with commit, and they return whether this was the first time. A
 * process-wide instance lives in the companion and must be created with setInstance before
 * getInstance is called, or the lateinit read throws.
 */
package app.tracking

import android.content.Context
import android.content.SharedPreferences

import com.tp.tracking.event.AgeUser
import com.tp.tracking.model.TrackingRing

class TrackingPreferences(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("tp_event_tracking_pref", Context.MODE_PRIVATE)

    /**
     * Each access opens a fresh editor, so every put must be chained to its own commit in the same
     * expression.
     */
    private val editor: SharedPreferences.Editor get() = prefs.edit()

    /**
     * A missing key yields -1, the value of AGE_NONE.
     */
    fun getAgeValue(): Int? = getIntOrDefault(KEY_AGE, AgeUser.AGE_NONE.value)

    // A missing key yields -1; defValue is only returned when the stored value is not an int.
    fun getIntOrDefault(key: String, defValue: Int?): Int? {
        return try {
            prefs.getInt(key, -1)
        } catch (e: ClassCastException) {
            return defValue
        }
    }

    fun getStringOrDefault(key: String, defValue: String?): String? {
        return try {
            prefs.getString(key, defValue)
        } catch (ignored: ClassCastException) {
            return defValue
        }
    }

    private fun getFirstDownRingIds(): Set<String> {
        return readStringSet(KEY_LIST_RING_FIRST_DOWN, emptySet())
    }

    private fun getFirstPlayRingIds(): Set<String> {
        return readStringSet(KEY_LIST_RING_FIRST_PLAY, emptySet())
    }

    private fun readStringSet(key: String, defValue: Set<String>): Set<String> {
        val set = try {
            prefs.getStringSet(key, defValue)
        } catch (ignored: ClassCastException) {
            emptySet()
        }
        // The result is copied so callers never hold the set instance owned by SharedPreferences.
        return HashSet(set)
    }

    // True when the ring id has not been recorded yet.
    private fun isNotFirstDown(ringtone: TrackingRing): Boolean {
        return !getFirstDownRingIds().contains(ringtone.id)
    }

    // True when the ring id has not been recorded yet.
    private fun isNotFirstPlay(ringtone: TrackingRing): Boolean {
        return !getFirstPlayRingIds().contains(ringtone.id)
    }

    private fun saveFirstDownRingIds(ids: Set<String>) {
        editor
            .putStringSet(KEY_LIST_RING_FIRST_DOWN, ids)
            .commit()
    }

    private fun saveFirstPlayRingIds(ids: Set<String>) {
        editor
            .putStringSet(KEY_LIST_RING_FIRST_PLAY, ids)
            .commit()
    }

    fun markFirstDown(ringtone: TrackingRing): Boolean {
        val newIds = HashSet<String>()
        newIds.addAll(getFirstDownRingIds())
        val isFirst = isNotFirstDown(ringtone)
        if (isFirst) {
            // A ring with a null id throws here, since a set of strings never contains null and
            // isFirst comes out true.
            newIds.add(ringtone.id!!)
            saveFirstDownRingIds(newIds)
        }
        return isFirst
    }

    fun markFirstPlay(ringtone: TrackingRing): Boolean {
        val newIds = HashSet<String>()
        newIds.addAll(getFirstPlayRingIds())
        val isFirst = isNotFirstPlay(ringtone)
        if (isFirst) {
            newIds.add(ringtone.id!!)
            saveFirstPlayRingIds(newIds)
        }
        return isFirst
    }

    fun setAgeUser(age: AgeUser) {
        editor
            .putInt(KEY_AGE, age.value)
            .commit()
    }

    companion object {
        private lateinit var sInstance: TrackingPreferences
        private const val KEY_AGE = "age_user_personal"
        private const val KEY_LIST_RING_FIRST_PLAY = "list_ring_first_play"
        private const val KEY_LIST_RING_FIRST_DOWN = "list_ring_first_down"

        fun getInstance(): TrackingPreferences = sInstance

        fun setInstance(context: Context): TrackingPreferences {
            // Replaces any earlier instance; callers that kept the old one go on using it, though
            // both read the same preferences file.
            sInstance = TrackingPreferences(context)
            return sInstance
        }
    }

}
