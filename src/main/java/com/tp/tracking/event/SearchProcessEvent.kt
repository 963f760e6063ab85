/*
 * Gathers the fields of one search tracking event on a single mutable instance from create(), with
 * every setter returning that instance so calls chain. Each field names its tp_ key through @Key,
 * and the common app, country, device, age and order fields match those in the other process
 * events. Several mandatory fields start with defaults: content type DATA_SITE, search type and
 * search source KEYWORD, and order 0. Keyword and size stay null until they are set.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class SearchProcessEvent private constructor(): ProcessEvent() {
    //Common
    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String? = null

    @Key(key = "tp_country")
    @Mandatory
    private var country: String? = null

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String? = null

    @Key(key = "tp_range_age")
    private var age: AgeUser? = null

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int = 0
    fun appId(appId:String) = apply { this.appId = appId }

    fun country(country: String) = apply { this.country = country }

    fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

    /**
     * AGE_NONE is dropped, leaving age null or at the last real age given.
     */
    fun ageUser(ageUser: AgeUser) = apply { if(ageUser != AgeUser.AGE_NONE) this.age = ageUser }

    fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }
    /*
    Advance
     */
    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType = ContentType.DATA_SITE

    @Key(key = "tp_keyword")
    @Mandatory
    private var keyword: String?=null

    @Key(key = "tp_search_time")
    private var waitingTime:Int?=0

    @Key(key = "tp_search_type")
    @Mandatory
    private var searchType: SearchType = SearchType.KEYWORD

    @Key(key = "tp_search_from")
    @Mandatory
    private var searchFrom: SearchFrom = SearchFrom.KEYWORD

    @Key(key = "tp_search_exactly")
    private var searchExactly : StatusType?=null

    @Key(key = "tp_size")
    @Mandatory
    private var size: Int?=null

    fun contentType(contentType: ContentType) = apply { this.contentType = contentType }

    fun keyword(keyword: String) = apply { this.keyword = keyword }

    fun waitingTime(waitTime: Int) = apply { this.waitingTime = waitTime }

    fun searchType(searchType: SearchType) = apply { this.searchType = searchType }

    fun searchFrom(searchFrom: SearchFrom) = apply { this.searchFrom = searchFrom }

    fun searchExactly(status: StatusType) = apply { this.searchExactly = status }

    fun size(size: Int) = apply { this.size = size }

    companion object{
        fun create() = SearchProcessEvent()
    }
}
