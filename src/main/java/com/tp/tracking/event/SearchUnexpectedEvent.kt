/*
 * Builds a search event through a nested Builder: callers start with builder(), chain setters on
 * the Builder, and then call build(). build() passes the Builder to the private constructor, whose
 * init block copies every value across, and only then runs validate() on the new event. Because
 * the constructor is private, build() is the only way to get an instance. Unlike the process
 * events, keyword and searchType are read-only vals fixed at construction.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class SearchUnexpectedEvent private constructor(builder: Builder): BaseEvent<SearchUnexpectedEvent.Builder>(builder) {
    /**
     * This DATA_SITE default is overwritten in init by the builder's value, which itself defaults
     * to DATA_SITE.
     */
    @Key(key = "tp_content_type")
    @Mandatory
    private var contentType: ContentType = ContentType.DATA_SITE

    @Key(key = "tp_keyword")
    @Mandatory
    private val keyword : String?

    @Key(key = "tp_search_type")
    @Mandatory
    private val searchType: SearchType?

    @Key(key = "tp_app_id")
    @Mandatory
    private var appId: String?

    @Key(key = "tp_country")
    @Mandatory
    private var country: String?

    @Key(key = "tp_mobile_id")
    @Mandatory
    private var mobileId: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Key(key = "tp_event_order")
    @Mandatory
    private var eventOder: Int

    /**
     * keyword and searchType have no initializer, so assigning them here is required for the class
     * to compile; the other fields take a copy of the builder's values as they stand when build()
     * is called.
     */
    init {
        keyword = builder.keyword
        searchType = builder.searchType
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        contentType = builder.contentType
        eventOder = builder.eventOder
    }
    companion object {
        fun builder() = Builder()
    }
    class Builder: BaseBuilder<Builder>() {
        var contentType: ContentType = ContentType.DATA_SITE
        var keyword : String?=null
        var searchType: SearchType?=null
        var appId: String?=null
        var country: String?=null
        var mobileId: String?=null
        var ageUser : AgeUser?=null
        var eventOder: Int=0
        fun appId(appId:String) = apply { this.appId = appId }

        fun country(country: String) = apply { this.country = country }

        fun mobileId(mobileId: String) = apply { this.mobileId = mobileId }

        fun ageUser(ageUser: AgeUser) = apply { if(ageUser != AgeUser.AGE_NONE) this.ageUser = ageUser }

        fun eventOrder(eventOder: Int) = apply { this.eventOder = eventOder }

        fun contentType(contentType: ContentType) = apply { this.contentType = contentType }

        fun keyword(keyword: String) = apply { this.keyword = keyword }

        fun searchType(searchType: SearchType) = apply { this.searchType = searchType }

        /**
         * Validation runs after the fields are copied, so it sees the builder's values; if
         * validate() throws, no event is returned.
         */
        fun build() : SearchUnexpectedEvent {
            val payload = SearchUnexpectedEvent(this)
            payload.validate()
            return payload
        }
    }
}
