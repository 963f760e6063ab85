/*
 * Builds ringtone file names, prepares directories, and moves audio into the app cache, external
 * storage or the shared Ringtones collection of MediaStore. toMp3FileName gives the name that
 * copyToStorage, saveRingtoneToMediaStore and findCachedRingtone look for, and each of them
 * returns an existing non-empty file before writing anything. The MediaStore methods first look
 * for a row whose DATA column equals a file's absolute path and reuse it. Otherwise they insert a
 * row flagged as pending, and the saving methods copy bytes into it, deleting the row if that
 * fails. They then clear the pending flag so other apps can see the item.
 */
package app.ringtone.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.model.RingSetType
import okhttp3.ResponseBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.Normalizer
import java.util.regex.Pattern

object FileUtils {
    private const val TAG = "FileUtils"
    /**
     * Name of the cache subfolder used for downloads, taken from the download ring type.
     */
    private val folderName: String = RingSetType(RingSetType.RingType.DOWNLOAD).getFolder()
    val appCacheDir: File by lazy {
        MainApplication.instance.cacheDir
    }
    /**
     * Devices reporting more than 2 GB of total memory get 8192 bytes and the rest get 4096; for
     * example, 3.5 GB gives 8192 and exactly 2.0 gives 4096.
     */
    private val bufferSize = if (MainApplication.instance.memoryByGB() > 2) 8192 else 4096
    /**
     * Created with mkdir on first access, so it relies on the cache directory already existing; a
     * failed mkdir is not reported.
     */
    private val downloadFolder: File by lazy {
        val path = File(appCacheDir, folderName)
        if (!path.exists()) {
            path.mkdir()
        }
        path
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the marks are then
     * stripped. đ and Đ have no decomposition and are mapped by hand, so "Bài Đẹp" becomes "Bai
     * Dep". Any exception returns the input unchanged.
     */
    private fun removeDiacritics(input: String): String {
        return try {
            val temp = Normalizer.normalize(input, Normalizer.Form.NFD)
            val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            var result = pattern.matcher(temp).replaceAll("")
            result = result.replace(Regex("đ"), "d") // Xử lý chữ "đ"
            result = result.replace(Regex("Đ"), "D") // Xử lý chữ "Đ"
            result
        } catch (e: Exception) {
            input
        }
    }

    /**
     * For "a/Chị Đẹp - Remix.mp3", diacritics go first ("a/Chi Dep - Remix.mp3"), then the path
     * before the last slash ("Chi Dep - Remix.mp3") and everything from ".mp3" on ("Chi Dep -
     * Remix"). " - " becomes a space and spaces become underscores, giving "Chi_Dep_Remix.mp3". A
     * name starting with ".mp3" keeps it, because the index must be above 0. Removing "music" is
     * case-sensitive and also cuts it out of the middle of words.
     */
    fun toMp3FileName(name: String): String {
        var fileName = removeDiacritics(name)
        if (fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1)
        }
        if (fileName.indexOf(".mp3") > 0) {
            fileName = fileName.substring(0, fileName.indexOf(".mp3"))
        }
        fileName = fileName.replace("music", "")
        fileName = fileName.replace(" - ", " ").replace(" ", "_")
        fileName += ".mp3"
        return fileName
    }
    /**
     * Each segment is appended as a child directory and created with mkdirs if missing. A null
     * base yields null once any segment is present. mkdirs results are not checked, so the
     * returned directory may not exist.
     */
    fun ensureDirectories(base: File?, vararg segments: String): File? {
        var currentDir = base
        for (dir in segments) {
            if (currentDir == null) return null
            currentDir = File(currentDir, dir)
            if (!currentDir.exists()) {
                currentDir.mkdirs()
            }
        }
        if (!currentDir!!.exists()) {
            currentDir.mkdirs()
        }
        return currentDir
    }
    /**
     * Copies the cached file into a folder under the external storage root, using the
     * toMp3FileName name. An existing non-empty target is returned without copying. Otherwise an
     * empty target is created first; if the cache file is missing or empty, that empty file stays
     * and null is returned.
     */
    fun copyToStorage(ringtone: Ringtone, fileCache: File?, nameFolder: String): File? {
        val rootDir = Environment.getExternalStorageDirectory()
        val rintoneDir = ensureDirectories(rootDir, nameFolder)
        val fileNameCopy = toMp3FileName(ringtone.name)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val fileCopy = File(rintoneDir, fileNameCopy)
            if (fileCopy.exists() && fileCopy.length() > 0) {
                return fileCopy
            } else {
                fileCopy.createNewFile()
            }
            inputStream = if (fileCache != null && fileCache.exists() && fileCache.length() > 0) FileInputStream(fileCache) else null
            if (inputStream != null) {
                outputStream = FileOutputStream(fileCopy)
                val buffer = ByteArray(1024)
                var read = 0
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while (inputStream.read(buffer).also { read = it } > 0) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
                outputStream.close()
                inputStream.close()
                return File(rintoneDir, fileNameCopy)
            }
            return null
        } catch (exception: Exception) {
            // A failed copy removes the partial file and falls through to return null after the
            // streams are closed
            File(rintoneDir, fileNameCopy).delete()
        } finally {
            // Runs on every exit, including the early returns, so streams opened before an
            // exception are closed too.
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
    /**
     * Publishes the cached file in the Ringtones collection and returns the matching File under
     * the external Ringtones directory, while the bytes go through the content resolver. The row
     * is found by the cache file's path in DATA. A matching row only has its pending flag cleared;
     * a new row is inserted as pending, filled from the cache file, then made visible.
     */
    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveRingtoneToMediaStore(context: Context, fileCache: File, ringtone: Ringtone): File? {
        val rootDir = Environment.getExternalStorageDirectory()
        val rintoneDir = ensureDirectories(rootDir, Environment.DIRECTORY_RINGTONES)
        val fileNameCopy = toMp3FileName(ringtone.name)
        AppLogger.log("==========>fileCache: ${fileCache.name}, fileNameCopy: $fileNameCopy")
        val fileCopy = File(rintoneDir, fileNameCopy)
        if (fileCopy.exists() && fileCopy.length() > 0) {
            return fileCopy
        }

        val values = ContentValues()
        // IS_PENDING 1 keeps a newly inserted item hidden from other apps until the final update
        // sets it to 0.
        values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileNameCopy)
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
        values.put(MediaStore.Audio.Media.IS_PENDING, 1)
        val collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val cursor = context.contentResolver.query(collection, null, MediaStore.Audio.Media.DATA + "=?", arrayOf(fileCache.absolutePath), null)
        val uri: Uri
        if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
            AppLogger.log("==========> Ringtone ready existed on Database > Update")
            val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            val id = cursor.getString(idIndex)
            cursor.close()
            // The row id is read as a string and parsed to a long to build the item URI.
            uri = ContentUris.withAppendedId(collection, java.lang.Long.valueOf(id))
        } else {
            cursor?.close()
            uri = context.contentResolver.insert(collection, values)!!

            if (fileCopy.exists() && fileCopy.length() > 0) {
                values.put(MediaStore.Audio.Media.IS_PENDING, 0)
                return fileCopy
            }
            try {
                // Copies the cache file through a write-mode descriptor; if the resolver gives no
                // descriptor, nothing is copied and the row is still made visible below.
                FileInputStream(fileCache.absolutePath).use { inputStream ->
                    context.contentResolver.openFileDescriptor(uri, "w")?.use { fd ->
                        ParcelFileDescriptor.AutoCloseOutputStream(fd).use { fos ->
                            fos.use { output -> inputStream.copyTo(output) }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError("Error save " + e.message)
                // A failed copy deletes the inserted row so no empty pending item remains, and the
                // method returns null.
                context.contentResolver.delete(uri, null, null)
                values.clear()
                return null
            }
        }
        // Reached for an existing row and after a successful copy; clearing values first means the
        // update changes only the pending flag.
        return try {
            values.clear()
            values.put(MediaStore.Audio.Media.IS_PENDING, 0)
            context.contentResolver.update(uri, values, null, null)
            fileCopy
        } catch (e: Exception) {
            AppLogger.logError("Error save " + e.message)
            context.contentResolver.delete(uri, null, null)
            values.clear()
            null
        }
    }

    /**
     * Returns a File in the download cache folder without creating the file. The folder is made
     * again if it was removed after the lazy initializer ran.
     */
    fun getDownloadFile(fileName: String): File {
        if (!downloadFolder.exists()) downloadFolder.mkdir()
        return File(downloadFolder, fileName)
    }

    /**
     * Null or missing files are ignored, and a failed delete, whether it returns false or throws,
     * is swallowed.
     */
    fun deleteFile(file: File?){
        try{
            if (file?.exists() == true) {
                file.delete()
            }
        }catch (e: Exception) {
        }
    }

    /**
     * Streams an HTTP response body into a new pending Ringtones item named after downloadFile,
     * clears the pending flag and returns the item URI. downloadFile supplies only the name and
     * the DATA lookup key; it is never written. If a row with that path exists, its URI is
     * returned after the flag is cleared, and the body is not read.
     */
    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    fun writeResponseToMediaStore(context: Context, body: ResponseBody?, downloadFile: File): Uri? {
        var result: Uri? = null
        val collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
            put(MediaStore.Audio.Media.DISPLAY_NAME, downloadFile.name)
            put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        val cursor = context.contentResolver.query(collection, null, MediaStore.Audio.Media.DATA + "=?", arrayOf(downloadFile.absolutePath), null)
        if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
            val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            val id = cursor.getString(idIndex)
            cursor.close()
            result = ContentUris.withAppendedId(collection, java.lang.Long.valueOf(id))
        } else {
            cursor?.close()
            try {
                result = context.contentResolver.insert(collection, values)
                // With a null body or a null insert result nothing is written, but a non-null row
                // still has its pending flag cleared below.
                body?.let { _body ->
                    result?.let {
                        context.contentResolver.openFileDescriptor(it, "w")?.use { fd ->
                            ParcelFileDescriptor.AutoCloseOutputStream(fd).use { fos ->
                                val inputStream = _body.byteStream()
                                fos.use { output -> inputStream.copyTo(output) }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                AppLogger.logError("Error save " + downloadFile.absolutePath)
                // The row is deleted only when the insert had succeeded before the failure.
                if (result != null) {
                    context.contentResolver.delete(result, null, null)
                }
                values.clear()
                return null
            }
        }
        values.clear()
        values.put(MediaStore.Audio.Media.IS_PENDING, 0)
        result?.let { context.contentResolver.update(it, values, null, null) }
        return result
    }

    /**
     * Registers an already written file without copying bytes. It stores the absolute path in DATA
     * so later lookups by path find the same row. An existing row is reused, and in either case
     * the pending flag is cleared and the URI returned.
     */
    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    fun registerInMediaStore(context: Context, downloadFile: File): Uri? {
        // Add a media item that other apps shouldn't see until the item is
        // fully written to the media store.
        var result: Uri?
        val collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
            put(MediaStore.Audio.Media.DISPLAY_NAME, downloadFile.name)
            put(MediaStore.Audio.Media.DATA, downloadFile.absolutePath)
            put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        val cursor = context.contentResolver.query(collection, null, MediaStore.Audio.Media.DATA + "=?", arrayOf(downloadFile.absolutePath), null)
        if (cursor != null && cursor.moveToFirst() && cursor.count > 0){
            val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            val id = cursor.getString(idIndex)
            cursor.close()
            result = ContentUris.withAppendedId(collection, java.lang.Long.valueOf(id))
        }else {
            cursor?.close()
            result = try {
                context.contentResolver.insert(collection, values)
            } catch (e: java.lang.Exception) {
                AppLogger.logError("Error save " + downloadFile.absolutePath)
                values.clear()
                return null
            }
        }
        values.clear()
        values.put(MediaStore.Audio.Media.IS_PENDING, 0)
        context.contentResolver.update(result!!, values, null, null)
        return result
    }

    /**
     * Looks in the cache download folder for the toMp3FileName file. It returns the file only if
     * it exists and is non-empty, and returns null otherwise or on any exception. The folder is
     * created as a side effect.
     */
    fun findCachedRingtone(context: Context, ringtone: Ringtone): File? {
        return try {
            val cacheDir = context.cacheDir
            val musicDir = ensureDirectories(cacheDir, RingSetType(RingSetType.RingType.DOWNLOAD).getFolder())
            val file = musicDir.let { dir ->
                val fileNameCopy = toMp3FileName(ringtone.name)
                val fileCopy = File(dir, fileNameCopy)
                if (fileCopy.exists() && fileCopy.length() > 0) {
                    // Because let is inlined, this return leaves findCachedRingtone itself, not
                    // just the lambda.
                    return fileCopy
                }
                null
            }
            file
        } catch (exception: java.lang.Exception) {
            null
        }
    }
}
