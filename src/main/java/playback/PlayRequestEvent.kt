package playback

/**
 * Posted on EventBus when a ringtone row is tapped to open it in the detail screen: the ringtone's
 * name and the hash of the list adapter that holds it (also kept in AppSession.adapterHash).
 */
class PlayRequestEvent(val name: String, val adapterHash: Int)
