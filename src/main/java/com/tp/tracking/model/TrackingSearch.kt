/*
 * Mutable holder for search tracking values; size and searchTime start at -1 and the keyword
 * starts empty.
 */
package com.tp.tracking.model

import com.tp.tracking.event.SearchFrom
import com.tp.tracking.event.SearchType

class TrackingSearch {
    var keyword: String = ""
    var searchType: SearchType = SearchType.KEYWORD
    var searchFrom: SearchFrom = SearchFrom.KEYWORD
    var size: Int = -1
    var searchTime: Int = -1
}
