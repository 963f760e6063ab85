/*
 * Carries remote configuration flags, ad counts and country lists that Gson fills from JSON by the
 * key in each @SerializedName, on top of what BaseCommonInfo declares. Every property has an
 * initializer, so a key missing from the JSON keeps that default. Serializable lets the object be
 * passed where Java serialization is needed.
 */
package com.welmevan.funny.collections.model

import com.google.gson.annotations.SerializedName
import com.tp.config.model.BaseCommonInfo
import java.io.Serializable

class CommonInfo : BaseCommonInfo(), Serializable {

    @SerializedName("canReloadNativeAds")
    var canReloadNativeAds: Boolean = false

    /**
     * The private setter stops Kotlin callers from changing this flag; Gson writes the field by
     * reflection, so it only ever holds the default or the JSON value.
     */
    @SerializedName("enableVip")
    var enableVip: Boolean = false
        private set

    @SerializedName("supportWeekYearPack")
    var supportWeekYearPack: Boolean = false
        private set

    @SerializedName("typeUI")
    var typeUI: Int = 0

    @SerializedName("blackListDevices")
    var blackListDevices: Array<String> = arrayOf()

    @SerializedName("delayCountries")
    var delayCountries: String = ""

    @SerializedName("supportReward")
    var supportReward: Boolean = true

    @SerializedName("interUnitId")
    var interUnitId: String = ""

    @SerializedName("serverNtf")
    var serverNtf: String = ""

    @SerializedName("storageInterval")
    var storageInterval: Int = 60

    @SerializedName("numberOfAdImpressions")
    var numberOfAdImpressions: Int = 4

    /**
     * Template with three %s placeholders, so formatting it needs three arguments in this order.
     */
    @SerializedName("notifyUrl")
    var notifyUrl: String = "https://notifications.example/notificationwall/jsons/ntf%s.json?appid=%s&lang=%s"

    @SerializedName("serverNtfV2")
    var serverNtfV2: String = ""

    @SerializedName("isRingtoneCoordinator")
    var isRingtoneCoordinator: Boolean = true

    @SerializedName("nativeAdRingtoneCount")
    var nativeAdRingtoneCount: Int = 10

    @SerializedName("rewardedAdRingtoneCount")
    var rewardedAdRingtoneCount: Int = 1

    @SerializedName("showAdWhenSwiping")
    var showAdWhenSwiping: Int = 3

    @SerializedName("listDevicesDoesNotSupportFull")
    var listDevicesDoesNotSupportFull: Array<String> = arrayOf()

    @SerializedName("listTopicsFCM")
    var listTopicsFCM: Array<String> = arrayOf()

    /**
     * Declared with val, so Kotlin code can only read it; its value comes from the default or from
     * deserialization.
     */
    @SerializedName("listDevicesNotNotify")
    val listDevicesNotNotify: String = ""

    @SerializedName("isSaleOff")
    val isSaleOff: Boolean = true

    @SerializedName("countryApplyApplovin")
    val countryApplyApplovin: String = ""

    /**
     * A single comma-separated string, not an array; the default keeps a trailing comma after its
     * one code.
     */
    @SerializedName("countryHasContentVip")
    val countryHasContentVip: String = "US,"

    var ringtoneHideAdRemainingTime: Long = 3000

    var ringtoneVisibleAdTime: Long = 3000

    @SerializedName("abTestPermission")
    var abTestPermission: Int = 1

    /**
     * The L suffix keeps the product a Long: 45 * 1000L = 45000.
     */
    @SerializedName("abTestPermissionTimeDistance")
    var abTestPermissionTimeDistance: Long = 45 * 1000L

    @SerializedName("keyCollapsibleBanner")
    var keyCollapsibleBanner: String = ""

    @SerializedName("enableInAppUpdate")
    val enableInAppUpdate: Boolean = true

    @SerializedName("countrySupportRecordLoadAd")
    val countrySupportRecordLoadAd: String = ""

    @SerializedName("supportRewardIAP")
    val supportRewardIAP: Boolean = true

    @SerializedName("enableTrackingContentAI")
    val enableTrackingContentAI: Boolean = true

    val countrySupportDataRingSite: String = ""
}
