/*
 * Lists event categories, each carrying a capitalised text label in value.
 */
package com.tp.tracking.event

enum class EventType(val value: String) {
    ADS("Ads"),
    CONTENT("Content"),
    KEYWORD("Keyword"),
    Other("Other");

    companion object {
        fun getValue(eventType: EventType) = eventType.value
    }
}
