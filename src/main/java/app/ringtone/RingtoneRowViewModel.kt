/*
 * Holds the names of a ringtone and of the one after it as observable fields for data binding, and
 * forwards the confirm action to the playback callback.
 */
package app.ringtone

import androidx.databinding.ObservableField
import app.player.PlaybackCallback
import com.welmevan.funny.collections.data.db.entity.Ringtone

class RingtoneRowViewModel(
    ringtone: Ringtone?,
    nextRingtone: Ringtone?,
    listener: PlaybackCallback
) {
    /**
     * The field holds null when the ringtone is null, and nothing here changes it after
     * construction.
     */
    private val currentName = ObservableField<String>(ringtone?.name)
    private val nextName = ObservableField<String>(nextRingtone?.name)
    private val listener: PlaybackCallback = listener
    private var ringtone: Ringtone? = ringtone

    fun getCurrentName(): ObservableField<String> {
        return currentName
    }

    fun getNextName(): ObservableField<String> {
        return nextName
    }

    fun onConfirm() {
        listener.clickPlayPause()
    }
}
