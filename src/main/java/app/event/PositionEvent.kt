package app.event

/** Posted on EventBus with the page position chosen in the detail list. */
class PositionEvent(val position: Int)
