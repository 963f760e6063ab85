/*
 * Nullable string holder returned by the origin-storage request in ApiClientRetrofit.
 */
package com.tp.config.model

class OriginStorage {
    var lang: String? = null

    val storageNCVN: String? = null
    var storageOrigin: String? = null
    val folderSupport: String? = null
}
