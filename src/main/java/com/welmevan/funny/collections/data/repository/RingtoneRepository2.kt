package com.welmevan.funny.collections.data.repository

import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.model.RingSetType
import kotlinx.coroutines.CoroutineScope

/**
 * Repository interface for ringtone data operations
 */
interface RingtoneRepository2 {
    
    /**
     * Download a ringtone file
     * @param ringtone Ringtone to download
     * @return Updated ringtone with local path
     */
    suspend fun downloadRingtone(ringtone: Ringtone, callback: (Ringtone) -> Unit): Ringtone
    
    /**
     * Play a ringtone
     * @param ringtone Ringtone to play
     * @return The played ringtone
     */
    suspend fun playRingtone(ringtone: Ringtone, callback: (Ringtone) -> Unit): Ringtone
    
    /**
     * Delete a ringtone file
     * @param ringtone Ringtone to delete
     */
    suspend fun deleteRingtone(ringtone: Ringtone)
    
    /**
     * Set a ringtone for a specific type
     * @param ringtone Ringtone to set
     * @param ringSetType Type of ringtone to set (ringtone, notification, alarm)
     * @return The ringtone that was set
     */
    suspend fun setRingtoneForType(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope, callback: (Boolean, Ringtone) -> Unit): Ringtone
    /**
     * Same parameters and result type as setRingtoneForType. The outcome is reported through the
     * callback as a flag plus the ringtone.
     */
    suspend fun setRingtoneForTypeScoped(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope, callback: (Boolean, Ringtone) -> Unit): Ringtone
}
