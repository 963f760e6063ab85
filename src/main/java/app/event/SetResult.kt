package app.event

/** Posted on EventBus with the outcome of the account deletion. */
class SetResult(val isSuccess: Boolean)
