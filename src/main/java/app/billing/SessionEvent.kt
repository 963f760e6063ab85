package app.billing

/**
 * What AppSession.eventLiveData carries. Nothing in the app posts one yet, so it has no members.
 */
class SessionEvent
