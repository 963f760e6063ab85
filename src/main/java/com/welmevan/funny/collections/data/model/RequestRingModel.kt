/*
 * Holds mutable request fields; type starts as "new", and lang, appId and mobileId start empty.
 */
package com.welmevan.funny.collections.data.model

class RequestRingModel(
    var email: String? = null,
    var title: String? = null,
    var singer: String? = null
) {
    var type: String = "new"
    var lang: String = ""
    var appId: String = ""
    var mobileId: String = ""
}
