package app.event

/** Posted on EventBus by the main screen on back: may the exit dialog show, and was it the home button. */
class ExitDialogState(val isCanShowDialogExit: Boolean, val isClickButtonHome: Boolean = false)
