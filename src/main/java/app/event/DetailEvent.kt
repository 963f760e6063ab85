package app.event

/** Posted on EventBus when the detail screen closes (true once its interstitial step is over). */
class DetailEvent(val isClosed: Boolean)
