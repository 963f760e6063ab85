package com.tp.config.model

/**
 * Open holder of settings fields, each with a default, so a newly built instance can be read
 * before any value is assigned.
 */
open class BaseCommonInfo {
    var supportNative = false
    var supportInter = false
    var storage: String = ""
    var server: String = ""
    var haServers: String = ""
    var endpointMnt: String = ""
    var countryCodeURL: String = ""
    var originStoragePattern: String = ""
    var haOrgStorage: String = ""
    var serverFailed: String = ""
    var nativeAdCount: Long = 0
    var waitingShowInter: Long = 0
    var activeServer = false
    var onNativeAge = true
    var countrySupportLocalCollection: String = ""
    /**
     * Unlike its neighbours this is a val, so Kotlin code can read it but never reassign it, and
     * it stays empty unless filled reflectively.
     */
    val countrySupportPremiumContent: String = ""
    // add info for update
    val latestVersion: String = ""
    val updatePackageName: String = ""

    private var isCoordinator = true
    /**
     * The only nullable field here, so readers must handle null as well as an empty string.
     */
    var servermin: String? = ""
    var urlServerInfo: String = ""
    var urlServerInfo2: String = ""
}
