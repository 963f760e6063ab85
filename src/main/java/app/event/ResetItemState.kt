package app.event

/** Asks a ringtone list to stop preview play and show every row idle again. */
class ResetItemState
