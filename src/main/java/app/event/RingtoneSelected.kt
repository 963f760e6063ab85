package app.event

import com.welmevan.funny.collections.data.db.entity.Ringtone

/** Posted on EventBus when a ringtone's favourite state changed. */
class RingtoneSelected(val ringtone: Ringtone)
