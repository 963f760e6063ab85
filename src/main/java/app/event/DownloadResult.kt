package app.event

/** Posted on EventBus with the outcome of an account job (isSuccess). */
class DownloadResult(val isSuccess: Boolean)
