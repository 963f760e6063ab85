package app.event

/** Posted on EventBus when a pushed screen closes, so the main screen shows its bars again (isVisible). */
class VisibilityEvent(val isVisible: Boolean)
