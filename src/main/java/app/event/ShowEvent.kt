package app.event

/** Posted on EventBus while a full screen ad shows (isShow) or after it closes. */
class ShowEvent(val isShow: Boolean)
