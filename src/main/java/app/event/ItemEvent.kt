package app.event

import com.welmevan.funny.collections.data.db.entity.Ringtone

/** Posted on EventBus to ask for a confirmation about one ringtone row (delete from my list). */
class ItemEvent(val item: Ringtone)
