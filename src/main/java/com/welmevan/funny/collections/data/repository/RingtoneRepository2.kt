package com.welmevan.funny.collections.data.repository

import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.model.RingSetType
import kotlinx.coroutines.CoroutineScope

/**
 * Repository interface for ringtone data operations: the favourite and download flags, the
 * download-done report, and the download of the audio file.
 */
interface RingtoneRepository2 {
    
    /**
     * Toggle the favourite flag of a ringtone
     * @param ringtone Ringtone to mark or unmark
     * @return The updated ringtone
     */
    suspend fun updateFavorite(ringtone: Ringtone, callback: (Ringtone) -> Unit): Ringtone
    
    /**
     * Toggle the downloaded state of a ringtone
     * @param ringtone Ringtone to mark or unmark
     * @return The updated ringtone
     */
    suspend fun updateDownload(ringtone: Ringtone, callback: (Ringtone) -> Unit): Ringtone
    
    /**
     * Tell the server that a ringtone was downloaded
     * @param ringtone The downloaded ringtone
     */
    suspend fun sendRequestDownloadDone(ringtone: Ringtone)
    
    /**
     * Download a ringtone again, straight into the folder of the type
     * @param ringtone Ringtone to download
     * @param ringSetType Type whose folder receives the file
     * @return The ringtone, with its file on success
     */
    suspend fun retryDownload(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope, callback: (Boolean, Ringtone) -> Unit): Ringtone
    /**
     * Same parameters and result type as retryDownload, but downloads into the app cache. The
     * outcome is reported through the callback as a flag plus the ringtone.
     */
    suspend fun downloadFile(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope, callback: (Boolean, Ringtone) -> Unit): Ringtone
}
