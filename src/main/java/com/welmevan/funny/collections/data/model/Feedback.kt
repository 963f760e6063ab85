/*
 * Mutable holder for a user feedback report: type, country, content, app and device identifiers,
 * contact email, push token and a star rating. Each setter stores its value and returns the same
 * object, so a report is built by chaining calls, while getters read fields back one at a time.
 * toString renders every field, one per line, for logging or display.
 */
package com.welmevan.funny.collections.data.model

class Feedback {

    private var type: String? = null
    private var country: String? = null
    private var content: String? = null
    private var contentName: String? = null
    private var appId: String? = null
    private var email: String? = null
    private var mobileId: String? = null
    private var deviceInfo: String? = null
    private var fCMToken: String? = null
    /**
     * The rating starts at 0 until setStar is called, and only toString reads it.
     */
    private var star: Int = 0

    fun getType(): String? {
        return type
    }

    fun getCountry(): String? {
        return country
    }

    fun getContent(): String? {
        return content
    }

    fun getContentName(): String? {
        return contentName
    }

    fun getAppId(): String? {
        return appId
    }

    fun getEmail(): String? {
        return email
    }

    fun getMobileId(): String? {
        return mobileId
    }

    fun getDeviceInfo(): String? {
        return deviceInfo
    }

    fun getFCMToken(): String? {
        return fCMToken
    }

    /**
     * Returns this rather than a copy, so chained calls all change one instance.
     */
    fun setType(type: String?): Feedback {
        this.type = type
        return this
    }

    fun setCountry(country: String?): Feedback {
        this.country = country
        return this
    }

    fun setContent(content: String?): Feedback {
        this.content = content
        return this
    }

    fun setContentName(contentName: String?): Feedback {
        this.contentName = contentName
        return this
    }

    fun setAppId(appId: String?): Feedback {
        this.appId = appId
        return this
    }

    fun setEmail(email: String?): Feedback {
        this.email = email
        return this
    }

    fun setMobileId(mobileId: String?): Feedback {
        this.mobileId = mobileId
        return this
    }

    fun setDeviceInfo(deviceInfo: String?): Feedback {
        this.deviceInfo = deviceInfo
        return this
    }

    fun setStar(star: Int): Feedback {
        this.star = star
        return this
    }

    fun setFCMToken(FCMToken: String?): Feedback {
        this.fCMToken = FCMToken
        return this
    }


    /**
     * The first field follows the header on the same line. Each later field starts on a new line
     * with one leading space, and null fields print as null.
     */
    override fun toString(): String {
        return "Feedback Info: " +
                "type - ${type}\n" +
                " country - ${country}\n" +
                " content - ${content}\n" +
                " contentName - ${contentName}\n" +
                " appId - ${appId}\n" +
                " email - ${email}\n" +
                " mobileId - ${mobileId}\n" +
                " deviceInfo - ${deviceInfo}\n" +
                " star - ${star}\n" +
                " fcmToken - ${fCMToken}"
    }

}
