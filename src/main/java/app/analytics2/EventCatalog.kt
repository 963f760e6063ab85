/*
 * Declares an abstract source whose subclasses supply a list of event name strings.
 */
package app.analytics2

abstract class EventCatalog {
    abstract fun getEventNames(): List<String>

    companion object
}
