/*
 * Mutable holder pairing a saved Uri with the RingSetType used; both start null.
 */
package com.welmevan.funny.collections.model

import android.net.Uri

class SetRingtoneResult {
    var savedUri: Uri? = null
    var ringSetType: RingSetType? = null
}
