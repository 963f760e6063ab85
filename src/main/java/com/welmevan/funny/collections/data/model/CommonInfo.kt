/*
 * Holds app configuration, mainly server and storage endpoints plus ad and feature flags, as an
 * object that Moshi can adapt and Java can serialize. Endpoint fields are written only through
 * paired setters, one returning this for chaining and one returning Unit. They are read through
 * the checkGet methods, which replace a null or empty value with an entry from
 * ServerDefaults.defaults or with another endpoint. newCommonInfo builds one by copying each
 * endpoint field and the coordinator flag from AppPreferences, so fields it does not copy keep the
 * initial values declared here.
 */
package com.welmevan.funny.collections.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable
import w9.ServerDefaults
import x9.AppPreferences

@JsonClass(generateAdapter = true)
class CommonInfo : Serializable {

    var runContentRatingT: Boolean = false
        private set

    var rewardCount = 0
        private set

    val supportInviteCut = true

    val countInviteCut = 3

    val isSaleOff = true

    var classifyUsers: ClassifyUsers? = null
        private set

    /**
     * The same value, 60, also exists as a companion const under this name. Inside the class the
     * unqualified name resolves to this instance property, so write
     * CommonInfo.DEFAULT_WAITING_SHOW_INTER to reach the const.
     */
    val DEFAULT_WAITING_FIRST_OPEN: Long = 120

    val DEFAULT_WAITING_SHOW_INTER: Long = 60L

    val DEFAULT_COUNT_DOWN_INVITE = 3

    val awaitSend = 60

    val maxListen = 5

    val adCount = 10

    val nativeAdCount = 7

    val nativeAdCountNew = 8

    val waitingShowInter: Long = 60

    val fixedKeywordNum = 4

    val percentShowFAN = 30

    val lastUpdate = 1457836462781L

    var activeServer: Boolean = false
        private set

    // server endpoint for notification
    var serverNtf: String? = ""
        private set

    var serverClt: String? = ""
        private set

    // Type of Ads to show
    val typeAds = "random"

    var server: String? = ""
        private set

    var storage: String? = ""
        private set

    var isCoordinator = true
        private set

    var isLogPlay: Boolean = false
        private set

    // Show native ads or not
    var supportNative: Boolean = false
        private set

    var supportInter: Boolean = false
        private set

    var supportCollection: Boolean = false
        private set

    var supportMnt: Boolean = false
        private set

    val isPlayHandler = true

    val keepScreenOn = true

    var supportAdaptiveBanner = false
        private set

    val supportOpenWeb = ""

    val ifbCountries = ""

    val delayCountries = ""

    val urlDefaultInfo = ""

    var supportS3Default = false
        private set

    val urlStorageFailed = ""

    val originStoragePattern = ""

    val interUnitId = ""

    val endpointMnt = ""

    val delayConfig = ""

    val scenarioNotify = ""

    val latestVersion = ""

    val updatePackageName = ""

    val packageName = ""

    val checkServer = ""

    val checkStorage = ""

    /**
     * Unlike server and storage, haServers and haOrgStorage are non-null and have no checkGet
     * fallback, so callers read them exactly as stored.
     */
    var haServers: String = ""
        private set

    var haOrgStorage: String = ""
        private set

    var reqServer: String? = ""
        private set

    var shareServer: String? = ""
        private set

    val serverNtfV2 = ""

    val countryCodeURL = ""

    var reqStorage: String? = ""
        private set

    val isCheckServer: Boolean = true

    val purchaseOption = ""

    val supportIab: Boolean = true

    var supportApplovin: Boolean = false
        private set

    var supportApplovinInter: Boolean = false
        private set

    var supportFanInter: Boolean = false
        private set

    val supportAppOpenAds: Boolean = true

    val waitingFirstOpen: Long = 120

    var supportIronsrc: Boolean = false
        private set

    val countryContentRating = ""

    var invitePurchaseCount = 0
        private set

    var isActiveChristmasNotify = false
        private set

    /**
     * Falls back two levels: a null or empty reqServer defers to checkGetServer, which uses
     * ServerDefaults.defaults.server when server is also null or empty. For example, reqServer =
     * "" and server = null yields the default server. The !! only runs after isNullOrEmpty has
     * ruled out null.
     */
    fun checkGetReqServer(): String =
        if (reqServer.isNullOrEmpty()) checkGetServer() else reqServer!!

    /**
     * Unlike checkGetReqServer, this skips storage and goes straight to
     * ServerDefaults.defaults.storage, so setting only storage does not change what this returns.
     */
    fun checkGetReqStorage(): String =
        if (reqStorage.isNullOrEmpty()) ServerDefaults.defaults.storage
        else reqStorage!!

    fun checkGetServer(): String =
        if (server.isNullOrEmpty()) ServerDefaults.defaults.server
        else server!!

    /**
     * Falls back through checkGetServer, so a blank serverClt resolves to server first and only
     * then to the default.
     */
    fun checkGetServerClt(): String =
        if (serverClt.isNullOrEmpty()) checkGetServer() else serverClt!!

    fun checkGetServerNtf(): String =
        if (serverNtf.isNullOrEmpty()) ServerDefaults.defaults.serverNtf
        else serverNtf!!

    fun checkGetServerShare(): String =
        if (shareServer.isNullOrEmpty()) ServerDefaults.defaults.shareServer
        else shareServer!!

    fun checkGetStorage(): String =
        if (storage.isNullOrEmpty()) ServerDefaults.defaults.storage
        else storage!!

    fun isSupportNative(): Boolean = supportNative

    /**
     * This is the chaining form that newCommonInfo uses. Each endpoint setter below comes in such
     * a pair, where the _2 variant makes the same write and returns Unit.
     */
    fun setCoordinator(isCoordinator: Boolean): CommonInfo {
        this.isCoordinator = isCoordinator
        return this
    }

    fun setCoordinator_2(isCoordinator: Boolean) {
        this.isCoordinator = isCoordinator
    }

    /**
     * Here the chaining form has the plural name and the Unit form the singular one, instead of
     * using the _2 suffix.
     */
    fun setHaOrgStorages(haOrgStorage: String): CommonInfo {
        this.haOrgStorage = haOrgStorage
        return this
    }

    fun setHaOrgStorage(haOrgStorage: String) {
        this.haOrgStorage = haOrgStorage
    }

    fun setHaServers(haServers: String): CommonInfo {
        this.haServers = haServers
        return this
    }

    fun setHaServers_2(haServers: String) {
        this.haServers = haServers
    }

    fun setReqServer(reqServer: String?): CommonInfo {
        this.reqServer = reqServer
        return this
    }

    fun setReqServer_2(reqServer: String?) {
        this.reqServer = reqServer
    }

    fun setReqStorage(reqStorage: String?): CommonInfo {
        this.reqStorage = reqStorage
        return this
    }

    fun setReqStorage_2(reqStorage: String?) {
        this.reqStorage = reqStorage
    }

    fun setServer(server: String?): CommonInfo {
        this.server = server
        return this
    }

    fun setServer_2(server: String?) {
        this.server = server
    }

    fun setServerClt(serverClt: String?): CommonInfo {
        this.serverClt = serverClt
        return this
    }

    fun setServerClt_2(serverClt: String?) {
        this.serverClt = serverClt
    }

    fun setServerNtf(serverNtf: String?): CommonInfo {
        this.serverNtf = serverNtf
        return this
    }

    fun setServerNtf_2(serverNtf: String?) {
        this.serverNtf = serverNtf
    }

    /**
     * Takes a non-null String although shareServer is nullable, so this pair cannot store a null.
     */
    fun setShareServer(shareServer: String): CommonInfo {
        this.shareServer = shareServer
        return this
    }

    fun setShareServer_2(shareServer: String) {
        this.shareServer = shareServer
    }

    fun setStorage(storage: String?): CommonInfo {
        this.storage = storage
        return this
    }

    fun setStorage_2(storage: String?) {
        this.storage = storage
    }

    companion object {
        const val DEFAULT_WAITING_SHOW_INTER = 60L
        const val DEFAULT_SHOW_REWARD_COUNTING = 0
        const val DEFAULT_SEARCH_WAITING_SHOW_INTER = 30L
        const val DEFAULT_NATIVE_AD_COUNT = 10

        const val countDownSessionDefault = 30

        const val countDownDayDefault = 50

        /**
         * Copies each endpoint and the coordinator flag from preferences in one chain. A null or
         * empty value is stored as is and is only replaced by a default when read through the
         * checkGet methods. Ad and feature flags are not read from preferences and keep their
         * initial values; for example, supportNative stays false.
         */
        fun newCommonInfo(preferences: AppPreferences): CommonInfo {
            return CommonInfo().setServer(preferences.server())
                .setHaServers(preferences.haServers())
                .setHaOrgStorages(preferences.haOrgStorage())
                .setReqServer(preferences.reqServer())
                .setStorage(preferences.storage())
                .setReqStorage(preferences.reqStorage())
                .setServerNtf(preferences.serverNtf())
                .setServerClt(preferences.serverClt())
                .setShareServer(preferences.shareServer())
                .setCoordinator(preferences.coordinator())
        }
    }
}
