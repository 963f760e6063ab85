package app.event

import com.welmevan.funny.collections.data.db.entity.Ringtone

/** Posted on EventBus when a ringtone row changed (favourite/download state); source is the hash of the poster. */
class RingtoneRowEvent(val ringtone: Ringtone, val isChanged: Boolean, val source: Int)
