package app.event

/** Posted on EventBus by the feedback dialogs: the dialog type, the answer and what was typed. */
class FeedbackEvent(
    val type: Int,
    val isConfirmed: Boolean,
    val content: String = "",
    val isDataSaved: Boolean = false,
    val email: String = "",
)
