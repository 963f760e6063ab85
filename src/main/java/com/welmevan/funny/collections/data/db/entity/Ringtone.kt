/*
 * Ringtone models one ringtone for both Moshi (generated adapter) and Gson (SerializedName keys
 * and TypeToken types), and also holds mutable playback, download and UI state filled in while the
 * app uses it. setLoadingRing first stores a start time in loadingTime and later replaces it with
 * the elapsed time. toTrackingRing copies the fields into a TrackingRing, decides whether the ring
 * counts as AI content from its categories and the device country, and attaches a code taken from
 * the url hash.
 */
package com.welmevan.funny.collections.data.db.entity

import app.config.LocaleConfig
import app.ringtone.util.AppLogger
import util.RingAiCategories
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.HomeType
import com.tp.tracking.event.PlayStateType
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingRing
import java.lang.reflect.Type
import java.util.Locale

/**
 * The Int flags onlineRing and ringVip are read by toTrackingRing as true only when they equal 1.
 */
@JsonClass(generateAdapter = true)
data class Ringtone(
    @SerializedName("id")
    @Json(name = "id")
    var id : String = "",
    @SerializedName("name")
    @Json(name = "name")
    var name : String = "",
    @SerializedName("url")
    @Json(name = "url")
    var url : String? = null,
    @Json(name = "path")
    var path: String?= null,
    @Json(name = "isOnline")
    var onlineRing : Int = 1,
    @Json(name = "index")
    var index : Int ?= 0,
    @Json(name = "isFavorite")
    var favorite : Int = 0,
    @Json(name = "currentPosition")
    var currentPosition : Int ?= -1,
    @Json(name = "file")
    var file: String?= null,
    @Json(name = "loadingTime")
    var loadingTime : Long?= -1L,
    @Json(name = "isLoading")
    var isLoading : Boolean ?= false,
    @Json(name = "duration")
    var duration: Int ?= 0,
    @Json(name = "createdDate")
    var createdDate : Long ?= 0L,
    @Json(name = "hometype")
    var hometype : String = HomeType.NONE.value,
    @SerializedName("isVip")
    @Json(name = "isVip")
    var ringVip : Int ?= 0,
    @Json(name = "code")
    var code : Int ?= 0,
    var ringStorage: String ?= null,
    var setRingType : SetRingType = SetRingType.RINGTONE,
    var ringindex : Int = -1,
    var playInDetail : StatusType = StatusType.NOK,
    var retryPlay : StatusType = StatusType.NOK,
    var retryDown : StatusType = StatusType.NOK,
    var waitingTimeDown : Int = -1,
    var ringInGroup : String?= null,
    var pageindex : Int  = -1,
    var fromUI : UIType? = null,
    var playState : PlayStateType? = null,
    @Json(name = "datatype")
    var datatype : String? = null,
    @SerializedName("categories")
    @Json(name = "categories")
    var categories : String? = null,
) {

    // Falls back to the url's hash when no code has been set yet
    private fun buildCode(): Int {
        // Only a code of exactly 0 triggers the fallback. A null code skips it and returns 0. The
        // hash is written back into code, so later calls keep it even if url changes.
        if (code == 0) {
            if (url != null) {
                code = url?.hashCode() ?: 0
            }
        }
        return code ?: 0
    }

    fun setLoadingRing(loading: Boolean): Ringtone {
        // Passing true stores the current epoch millis. Passing false turns that into a duration,
        // e.g. started at 1000 and stopped at 1500 gives loadingTime 500. A null or non-positive
        // loadingTime is left untouched.
        if (loading) loadingTime = System.currentTimeMillis() else {
            if ((loadingTime != null) && (loadingTime!! > 0)) {
                val now = System.currentTimeMillis()
                loadingTime = now - loadingTime!!
            }
        }
        isLoading = loading
        // Returns the same instance, so the call can be chained.
        return this
    }

    fun toTrackingRing(): TrackingRing {
        val ring = TrackingRing()
        ring.id = id
        ring.name = name
        ring.hometype = hometype
        ring.isOnline = onlineRing == 1
        ring.currentPosition = currentPosition
        ring.loadingTime = loadingTime
        ring.duration = duration
        ring.waitingTimeDown = waitingTimeDown
        ring.pageindex = pageindex
        // A null datatype is reported as "none".
        ring.datatype = datatype?: "none"
        fromUI?.let { ring.fromUI = it }
        ring.inDetail = playInDetail
        ring.retryPlay = retryPlay
        ring.retryDown = retryDown
        ring.setRingType = setRingType
        // An empty group string is treated like null and not copied.
        if(ringInGroup != null && ringInGroup!!.isNotEmpty()){
            ring.ringInGroup = ringInGroup
        }
        ring.playState = playState
        ring.storage = ringStorage
        // A null ringVip or any value other than 1 maps to NOK.
        ring.isVip = if(ringVip == 1) StatusType.OK else StatusType.NOK

        if (categories.isNullOrBlank()) {
            // Nếu categories là null hoặc chuỗi rỗng, đặt contentType là null
            ring.contentType = null
        } else {
            val countryCode = LocaleConfig.countryCode
            val countryCodeUpperCase = countryCode.uppercase(Locale.getDefault())
            AppLogger.log("-----> Update contentType = AI sing = $name, country = $countryCodeUpperCase, dataType: $datatype")

            // The global category table is used only when datatype is exactly "dataglobal". Any
            // other value, including null, uses the local table.
            val isRingAiGlobal = datatype != null && datatype!!.isNotEmpty() && "dataglobal" == datatype
            val categoriesByCountry = if (isRingAiGlobal) {
                // global
                RingAiCategories.globalCategories()
            } else {
                // local country
                RingAiCategories.localCategories()
            }
            // If the country has no entry, categoryId is empty and contentType is not assigned
            // below.
            val categoryId: String = categoriesByCountry[countryCodeUpperCase] ?: ""

            // This is a substring test on the raw categories string, not a match against parsed
            // ids.
            if (categories != null && categoryId.isNotEmpty() && categories!!.contains(categoryId)) {
                AppLogger.log("-----> Update contentType = AI sing = $name, categoryId AI = $categoryId")
                ring.contentType = ContentType.RING_AI
            }
        }

        // Called last because buildCode may write code as a side effect.
        ring.hashCode = buildCode()
        return ring
    }

    companion object {

        const val CONTENT_NORMAL = 0
        const val CONTENT_VIP_1 = 1
        const val CONTENT_VIP_2 = 2

        /**
         * The anonymous TypeToken subclass keeps the generic List<Ringtone> type so Gson can
         * deserialize a whole list; getType does the same for a single ring.
         */
        fun getListType(): Type {
            return object : TypeToken<List<Ringtone>>() {}.type
        }

        fun getType(): Type {
            return object : TypeToken<Ringtone>() {}.type
        }

    }

}
