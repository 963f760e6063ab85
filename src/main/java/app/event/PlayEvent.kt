package app.event

import com.welmevan.funny.collections.data.db.entity.Ringtone

/** Posted on EventBus when the playing ringtone changes. */
class PlayEvent(val ringtone: Ringtone)
