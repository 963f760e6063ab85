/*
 * Single shared holder of the SearchProcessEvent being filled; getEvent() creates one again after
 * each release().
 */
package app.tracking.holder

import com.tp.tracking.event.SearchProcessEvent

class SearchEventHolder private constructor() : EventHolder<SearchProcessEvent>({ SearchProcessEvent.create() }) {
    companion object {
        private val instance = SearchEventHolder()

        fun getInstance(): SearchEventHolder = instance
    }
}
