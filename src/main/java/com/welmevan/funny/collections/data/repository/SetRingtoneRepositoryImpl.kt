/*
 * Applies a ringtone file as a system sound or as a contact's ringtone. It first resolves the
 * source file, then gets a MediaStore URI for it. On Android 10 and later that URI comes from
 * FileUtils. On older versions the code updates the matching MediaStore row, or inserts one.
 * Finally it writes the URI to the contact or hands it to RingtoneManager, and reports through the
 * callback.
 */
package com.welmevan.funny.collections.data.repository

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.model.RingSetType
import com.welmevan.funny.collections.model.SetRingtoneResult
import java.io.File
import javax.inject.Inject
import app.ringtone.util.AppLogger
import app.ringtone.util.FileUtils

class SetRingtoneRepositoryImpl @Inject constructor(private val context: Context) :
    SetRingtoneRepository {
    @SuppressLint("Range")
    override suspend fun setRingtoneWithContact(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        contactUri: Uri?,
        callback: (Boolean, SetRingtoneResult) -> Unit
    ) {
        val result = SetRingtoneResult()
        result.ringSetType = ringSetType
        // Prefers the stored file path. Otherwise it builds the expected path from the ringtone
        // name: the public Ringtones folder on Q and later, or the type's own folder before that.
        val source: File = if (ringtone.file != null) File(ringtone.file!!) else {
            val ringDir = FileUtils.ensureDirectories(
                Environment.getExternalStorageDirectory(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_RINGTONES else ringSetType.getFolder()
            )
            FileUtils.toMp3FileName(ringtone.name).let { File(ringDir, it) }
        }
        val values = ContentValues()
        var newUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the content URI comes from FileUtils.registerInMediaStore, and the
            // values below are not built.
            newUri = FileUtils.registerInMediaStore(context, source)
        } else {
            // ringSetType.type holds the name of the matching MediaStore flag column
            values.apply {
                put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                // Each flag is true only when its column name equals getType(), so at most one of
                // the three is set.
                put(MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE == ringSetType.getType())
                put(MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION == ringSetType.getType())
                put(MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_ALARM == ringSetType.getType())
                put(MediaStore.Audio.Media.IS_MUSIC, false)
                put(MediaStore.Audio.Artists.ARTIST, "ringtones")
                // The absolute path stored in DATA is also the key the query below uses to find an
                // existing row for this file.
                put(MediaStore.Audio.Media.DATA, source.absolutePath)
                put(MediaStore.MediaColumns.TITLE, source.name)
                put(MediaStore.MediaColumns.SIZE, source.length())
            }
            // Picks the internal or external audio table according to where the path lies.
            val toneUri = MediaStore.Audio.Media.getContentUriForPath(source.absolutePath)
            val cursor = context.contentResolver.query(
                toneUri!!, null, MediaStore.MediaColumns.DATA + "=?", arrayOf(
                    source.absolutePath
                ), null
            )
            // A row already exists for this path, so it is updated in place rather than inserted a
            // second time.
            if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
                val fileId =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)).toLong()
                newUri = ContentUris.withAppendedId(toneUri, fileId)
                context.contentResolver.update(newUri, values, null, null)
                cursor.close()
            } else {
                cursor?.close()
                try {
                    // insert can throw IllegalArgumentException, which is caught here, or return
                    // null, which the check below catches.
                    newUri = context.contentResolver.insert(toneUri, values)
                } catch (e: IllegalArgumentException) {
                    AppLogger.e(e, "SetRingtoneRepository setRingtone Error insert URI Ringtone")
                    callback(false, result)
                    return
                }
            }
            if (newUri == null) {
                callback(false, result)
                return
            }
        }
        // A contact target is detected by comparing type strings with a freshly built CONTACT
        // RingSetType.
        if (RingSetType(RingSetType.RingType.CONTACT).getType() == ringSetType.getType()) {
            // When contactUri is null nothing is written, and the method still reports success
            // below.
            if (contactUri != null) {
                val editValues = ContentValues(1)
                editValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString())
                context.contentResolver.update(contactUri, editValues, null, null)
            }
        } else {
            try {
                // The system default slot that receives the URI is the RingtoneManager type
                // returned by getMediaType().
                RingtoneManager.setActualDefaultRingtoneUri(
                    context, ringSetType.getMediaType(),
                    newUri
                )
            } catch (e: IllegalArgumentException) {
                AppLogger.e(e, "SetRingtoneRepository Error set ringtone")
                callback(false, result)
                return
            }
        }
        // savedUri is set only on this success path. Failure callbacks carry just the type.
        result.savedUri = newUri
        result.ringSetType = ringSetType
        callback(true, result)
    }

}
