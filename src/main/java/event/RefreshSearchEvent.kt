package event

/**
 * Posted on the EventBus to bring the search tab back to its start state (SearchFragment resets
 * the query, the result and the back button).
 */
class RefreshSearchEvent
