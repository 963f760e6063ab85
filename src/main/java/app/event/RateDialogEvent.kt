package app.event

/** Posted on EventBus when a dialog closes: its id, whether it was confirmed, and whether the key dismiss was on. */
class RateDialogEvent(val eventId: Int, val isConfirmed: Boolean, val isKeyDismissEnabled: Boolean = false)
