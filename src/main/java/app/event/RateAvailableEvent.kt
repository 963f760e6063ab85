package app.event

/** Posted on EventBus when the rate dialog may be offered. */
class RateAvailableEvent(val canShowRate: Boolean)
