/*
 * Holds a ringtone's name, path, url and download flag; toUrl yields "null" when path is unset.
 */
package com.welmevan.funny.collections.data.model

class RingtoneModelTest (
    var name: String = "",
    var path: String? = null,
    var url: String? = null,
    var hasDownloaded: Boolean = false
) {
    fun toUrl(): String {
        return this.path.toString()
    }
}
