package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

import okhttp3.HttpUrl

class LoadApiEvent private constructor(builder: Builder): BaseEvent<LoadApiEvent.Builder>(builder) {

    // The content type
    @Mandatory
    @Key(key = "tp_content_type")
    private var contentType: ContentType = ContentType.DATA_SITE

    @Mandatory
    @Key(key = "tp_api_name")
    private val apiName: String?

    @Mandatory
    @Key(key = "tp_server_path")
    private val serverPath: String?

    @Key(key = "tp_wait_time")
    private val waitime: Int?

    @Key(key = "tp_api_success")
    private val loadSuccess: StatusType?

    @Key(key = "tp_retry")
    private val retry: StatusType?

    @Mandatory
    @Key(key = "tp_app_id")
    private var appId: String?

    @Mandatory
    @Key(key = "tp_country")
    private var country: String?

    @Mandatory
    @Key(key = "tp_mobile_id")
    private var mobileId: String?

    @Key(key = "tp_range_age")
    private var age: AgeUser?

    @Mandatory
    @Key(key = "tp_event_order")
    private var eventOder: Int = 0

    init {
        apiName = builder.apiName
        serverPath = builder.serverPath
        waitime = builder.waitime
        loadSuccess = builder.loadSuccess
        retry = builder.retryApi
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        contentType = builder.contentType
        eventOder = builder.eventOder

    }

    companion object{
        fun builder(): Builder{
            return Builder()
        }
    }

    class Builder: BaseBuilder<Builder>() {
        var serverPath: String? = null
        var apiName: String? = null
        var waitime: Int? = null
        var loadSuccess: StatusType? = null
        var ageUser: AgeUser? = null
        var retryApi: StatusType? = null
        var contentType: ContentType = ContentType.DATA_SITE

        var appId: String? = null
        var mobileId: String? = null
        var country: String? = null
        var eventOder: Int = 0

        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
            return this
        }

        /**
         * An empty segment list gives none. Otherwise the first matching branch wins: the first
         * three branches test for an exact path segment, the next three search the whole URL text
         * including its query, and the fallback picks a segment by position. For segments [a, b,
         * c] the fallback gives c, and for [a, b, download] it gives b. For the single segment
         * [download], size minus 2 is -1, which coerceAtLeast raises to 0, giving download.
         */
        fun apiName(url: HttpUrl): Builder {
            val urlPaths = url.pathSegments
            if(urlPaths.isEmpty()) {
                this.apiName = "none"
            } else {
                this.apiName = when {
                    urlPaths.contains("ringstorage") -> "downloadedfile"

                    urlPaths.contains("country") -> "ipinfo"

                    urlPaths.contains("countrycode") -> "tpcountry"

                    url.toString().contains("ringtones?cat") -> "ringofcategory"

                    url.toString().contains("ringtones?q") -> "search"

                    url.toString().contains("collection?tag") or url.toString().contains("collection?id") -> "ringofcollection"

                    else -> {
                        // If url path not contain "download" or "defaultrings" so API name is the last element
                        val isNormalApi = !urlPaths.contains("download") and !urlPaths.contains("defaultrings")
                        // API name = If isNormalApi => urlPaths[lastPosition], else => urlPaths[secondLastPosition]
                        urlPaths[(urlPaths.size - if (isNormalApi) 1 else 2).coerceAtLeast(0)]
                    }
                }
            }
            return this
        }

        fun serverPath(path: String): Builder {
            // Server path without www.
            val pathWithoutWWW = path.replace("www.", "")
            this.serverPath = pathWithoutWWW
            return this
        }

        /**
         * Treats the argument as an epoch-millisecond start time and stores the milliseconds
         * elapsed since then, so a start 1500 ms ago gives 1500. A null argument leaves waitime
         * null. toInt keeps only the low 32 bits, so a gap above Int.MAX_VALUE milliseconds wraps.
         */
        fun waitingTime(waitingTime: Long?): Builder {
            this.waitime = waitingTime?.let { (System.currentTimeMillis() - it).toInt() }
            return this
        }

        /**
         * true gives OK, false gives NOK, and null leaves loadSuccess null.
         */
        fun loadApiSuccess(isSuccess: Boolean?): Builder {
            this.loadSuccess = isSuccess?.let {if(isSuccess) StatusType.OK else StatusType.NOK }
            return this
        }

        /**
         * AGE_NONE is ignored and keeps the earlier value, which is null by default.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if(ageUser != AgeUser.AGE_NONE){
                this.ageUser = ageUser
            }
            return this
        }

        fun retryApi(retryApi: StatusType?): Builder {
            this.retryApi = retryApi
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun eventOrder(order: Int): Builder {
            eventOder = order
            return this
        }

        /**
         * validate() runs on the constructed event, after init has copied the Builder fields.
         */
        fun build(): LoadApiEvent {
            val baseLoadApiEvent = LoadApiEvent(this)
            baseLoadApiEvent.validate()
            return baseLoadApiEvent
        }
    }
}
