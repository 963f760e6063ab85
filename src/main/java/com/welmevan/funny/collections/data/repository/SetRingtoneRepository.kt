/*
 * Contract for applying a ringtone as a sound of the given type, or to a contact, with the outcome
 * passed to the callback.
 */
package com.welmevan.funny.collections.data.repository

import android.net.Uri
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.model.RingSetType
import com.welmevan.funny.collections.model.SetRingtoneResult

interface SetRingtoneRepository {
    suspend fun setRingtoneWithContact(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        contactUri: Uri?,
        callback: (Boolean, SetRingtoneResult) -> Unit
    )
}
