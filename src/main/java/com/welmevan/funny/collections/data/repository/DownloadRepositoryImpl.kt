/*
 * Downloads ringtone audio into device storage and records favorite and downloaded flags for each
 * ringtone in a local table through RingtoneDao. updateFavorite and updateDownload each flip one
 * flag on the IO dispatcher, then choose between upsert, insert and delete based on the flags the
 * table already holds for that id. downloadFile and retryDownload build a URL through AppConfig,
 * fetch it with ApiClient and write the body to a file, reporting the outcome through a callback
 * and returning the same mutated Ringtone. sendRequestDownloadDone sends a report request whose
 * reply is only logged.
 */
package com.welmevan.funny.collections.data.repository

import android.os.Build
import android.os.Environment
import api.ApiError
import api.ApiException
import api.ApiResult
import api.formatError
import api.formatException
import app.config2.AppConfig
import app.dao.RingtoneDao
import app.config.StorageConfig
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.FileUtils
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.network.ApiClient
import com.welmevan.funny.collections.model.RingSetType
import com.tp.tracking.event.HomeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

class DownloadRepositoryImpl @Inject constructor(
    private val apiClient: ApiClient,
    private val ringtoneDao: RingtoneDao,
    private val appSession: AppSession
) : RingtoneRepository2 {

    /**
     * Destination of the latest download; each download method reassigns it first and then reads
     * it for writing, the stored path and log output.
     */
    private var downloadFile: File? = null

    /**
     * Copies the body to the file in 4096-byte chunks and returns true only after the whole stream
     * is written and flushed; an IOException while copying or while closing yields false.
     */
    private fun writeBodyToFile(
        body: ResponseBody?,
        fileDownload: File
    ): Boolean {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            try {
                val fileReader = ByteArray(4096)
                body!!.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(fileDownload)
                // read returns -1 at end of stream, and only the bytes actually read are written,
                // so a 10000-byte body is written as 4096, 4096 and then 1808.
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
                true
            } catch (ex: IOException) {
                false
            } finally {
                // Streams are closed whether or not the copy succeeded; a stream still null
                // because opening failed is skipped.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (ex: IOException) {
            // closing one of the streams failed
            false
        }
    }

    /**
     * Toggles favorite state: a ringtone not yet favorite gets favorite 1, one already favorite
     * gets 0, and the row is kept whenever the ringtone is stored as downloaded.
     */
    override suspend fun updateFavorite(
        ringtone: Ringtone,
        callback: (ringtone: Ringtone) -> Unit
    ): Ringtone {
        // An empty hometype is replaced before the ringtone is written to the table.
        if (ringtone.hometype.isEmpty()) {
            ringtone.hometype = HomeType.NONE.value
        }
        withContext(Dispatchers.IO) {
            val favoriteCount = if (ringtoneDao.isFavorite(ringtone.id)) 1 else 0
            // onlineCount is 1 only when a stored row has onlineRing 0, the downloaded state; a
            // missing row compares null to 0 and gives 0.
            val onlineCount = if (ringtoneDao.getById(ringtone.id)?.onlineRing == 0) 1 else 0
            // Example: a ringtone with no row becomes favorite 1, onlineRing 1 and is inserted; a
            // downloaded favorite becomes favorite 0 and is upserted so its download record
            // survives.
            if (favoriteCount <= 0) {
                ringtone.favorite = 1
                ringtone.onlineRing = if (onlineCount > 0) {
                    0
                } else {
                    1
                }
                ringtone.createdDate = System.currentTimeMillis()
                if (onlineCount > 0) {
                    ringtoneDao.upsert(ringtone)
                } else {
                    ringtoneDao.insert(ringtone)
                }
            } else {
                ringtone.favorite = 0
                ringtone.onlineRing = if (onlineCount > 0) {
                    0
                } else {
                    1
                }
                ringtone.createdDate = System.currentTimeMillis()
                if (onlineCount > 0) {
                    ringtoneDao.upsert(ringtone)
                } else {
                    // No download record exists, so un-favoriting removes the row entirely.
                    ringtoneDao.delete(ringtone)
                }
            }
        }
        // Runs after the IO block has finished writing, so the session list read here already
        // includes this toggle.
        withContext(Dispatchers.Main) {
            appSession.favoriteRingtones = ringtoneDao.getFavorites()
        }
        // The callback runs in the caller's coroutine context, after both dispatcher switches have
        // returned.
        callback(ringtone)
        return ringtone
    }

    /**
     * Toggles downloaded state, mirroring updateFavorite with the roles swapped: the favorite flag
     * decides whether the row is kept, and the session favorites list is not refreshed here.
     */
    override suspend fun updateDownload(
        ringtone: Ringtone,
        callback: (ringtone: Ringtone) -> Unit,
    ): Ringtone {
        if (ringtone.hometype.isEmpty()) {
            ringtone.hometype = HomeType.NONE.value
        }
        withContext(Dispatchers.IO) {
            val onlineCount = if (ringtoneDao.getById(ringtone.id)?.onlineRing == 0) 1 else 0
            val favoriteCount = if (ringtoneDao.isFavorite(ringtone.id)) 1 else 0
            // Zero means no row or a row not marked downloaded, so the ringtone is marked
            // downloaded with onlineRing 0; an existing favorite row is upserted, otherwise a new
            // row is inserted.
            if (onlineCount == 0) {
                ringtone.onlineRing = 0
                ringtone.createdDate = System.currentTimeMillis()
                if (favoriteCount > 0) {
                    ringtoneDao.upsert(ringtone)
                } else {
                    ringtoneDao.insert(ringtone)
                }
            } else {
                // Marking it not downloaded keeps the row only when it is still a favorite;
                // otherwise the row is deleted.
                ringtone.onlineRing = 1
                ringtone.createdDate = System.currentTimeMillis()
                if (favoriteCount > 0) {
                    ringtoneDao.upsert(ringtone)
                } else {
                    ringtoneDao.delete(ringtone)
                }
            }
        }
        callback(ringtone)
        return ringtone
    }

    /**
     * Builds a report URL from the id, the download type's short name and the datatype; enqueue is
     * asynchronous, so this returns before any reply and the outcome is only logged.
     */
    override suspend fun sendRequestDownloadDone(ringtone: Ringtone) {
        withContext(Dispatchers.IO) {
            val url = AppConfig.getInstance().newDownloadBuilders()
                .build(
                    ringtone.id,
                    RingSetType(RingSetType.RingType.DOWNLOAD).getShortName(),
                    ringtone.datatype
                )
                .text()
            apiClient.sendRequestDownloadDone(
                url
            ).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        AppLogger.info("Send RequestDown download success")
                    } else {
                        AppLogger.error("Send RequestDown not success: $call")
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    AppLogger.error(t.message, "Send RequestDown error")
                }
            })
        }
    }

    /**
     * Unlike downloadFile, reuses an existing non-empty file at ringtone.file as the destination,
     * resolves relative URLs against the ring storage and, on success, marks the ringtone as
     * downloaded.
     */
    override suspend fun retryDownload(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope,
        callback: (isSuccess: Boolean, ringtone: Ringtone) -> Unit
    ): Ringtone {
        withContext(Dispatchers.IO) {
            val fileName = FileUtils.toMp3FileName(ringtone.name)
            // When ringtone.file is null, a new destination is built below rather than reusing the
            // file from a previous call on this instance.
            downloadFile = ringtone.file?.let { File(it) }
            // A missing file or one of length 0 forces a new destination, so a 0-byte leftover
            // from a failed attempt is replaced rather than reused.
            if (downloadFile?.exists() != true || (downloadFile?.length() ?: 0) <= 0L) {
                // From Android Q the Ringtones directory is used; older versions use the folder
                // given by ringSetType.
                val desDir: File? = FileUtils.ensureDirectories(
                    Environment.getExternalStorageDirectory(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Environment.DIRECTORY_RINGTONES
                    } else {
                        ringSetType.getFolder()
                    }
                )
                downloadFile = File(desDir, fileName)
            }
            // A non-empty url takes precedence; otherwise path is used.
            val ringUrl = if (!ringtone.url.isNullOrEmpty()) ringtone.url else ringtone.path
            // ringtone.file stays empty while downloading and ends as the absolute path on success
            // or null on any failure.
            ringtone.file = ""
            val url = AppConfig.getInstance()
                .newDownloadBuilders()
                .forPath(ringUrl.toString())
                .text()

            // relative paths are resolved against the ring storage
            val urlBuilder = if (!url.startsWith("http")) "${StorageConfig.getRingStorage()}${url}?error=storage" else url
            when (val downloadResult = apiClient.downloadFile(urlBuilder)) {
                is ApiResult.ApiSuccess -> {
                    val responseBody = downloadResult.data
                    // From Android Q the body goes through the MediaStore helper and a non-null
                    // uri counts as success; earlier versions write straight to the file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val uri = FileUtils.writeResponseToMediaStore(MainApplication.instance, responseBody, downloadFile!!)
                        if (uri != null) {
                            AppLogger.error(">>>>>>>>>>>>>>>isSaveFileDownloadRetrySuccessAndroidQ")
                            ringtone.file = downloadFile?.absolutePath
                            // onlineRing 0 is the same downloaded marker that updateDownload and
                            // updateFavorite test for.
                            ringtone.onlineRing = 0
                            callback.invoke(true, ringtone)
                        } else {
                            ringtone.file = null
                            callback.invoke(false, ringtone)
                            AppLogger.error(">>>>>>>>>>>>>>>isSaveFileFalse")
                        }
                    } else {
                        val isWriteProcess = writeBodyToFile(responseBody, downloadFile!!)
                        if (isWriteProcess) {
                            AppLogger.error(">>>>>>>>>>>>>>>isSaveFileDownloadRetrySuccess")
                            ringtone.file = downloadFile?.absolutePath
                            ringtone.onlineRing = 0
                            callback.invoke(true, ringtone)
                        } else {
                            ringtone.file = null
                            callback.invoke(false, ringtone)
                            AppLogger.error(">>>>>>>>>>>>>>>isSaveFileFalse")
                        }
                    }
                }
                is ApiError -> {
                    // Both error branches report failure with file set to null, matching the
                    // failed-write branches above.
                    ringtone.file = null
                    callback.invoke(false, ringtone)
                    AppLogger.error(">>>>>>>>>>>>>>>isSaveFileFalse: ${downloadResult.formatError()}")
                }
                is ApiException -> {
                    ringtone.file = null
                    callback.invoke(false, ringtone)
                    AppLogger.error(">>>>>>>>>>>>>>>download OnException: ${downloadResult.formatException()}")
                }
            }
        }
        // The callback was invoked inside the IO block, so it ran on an IO thread before this
        // return.
        return ringtone
    }

    /**
     * Always writes to a fresh location from FileUtils.getDownloadFile, uses the built URL without
     * relative-path handling, and leaves onlineRing unchanged even on success.
     */
    override suspend fun downloadFile(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope,
        callback: (isSuccess: Boolean, ringtone: Ringtone) -> Unit
    ): Ringtone {
        withContext(Dispatchers.IO) {
            val fileName = FileUtils.toMp3FileName(ringtone.name)
            // The file name comes from the ringtone name, so two ringtones with the same name map
            // to the same file.
            downloadFile = FileUtils.getDownloadFile(fileName)
            AppLogger.info("=============> downloadedFile: $downloadFile")
            val ringUrl = if (!ringtone.url.isNullOrEmpty()) ringtone.url else ringtone.path
            ringtone.file = ""
            val url = AppConfig.getInstance()
                .newDownloadBuilders()
                .forPath(ringUrl.toString())
                .text()
            AppLogger.info("=============> urlDownload: $url")
            when (val downloadResult = apiClient.downloadFile(url)) {
                is ApiResult.ApiSuccess -> {
                    val responseBody = downloadResult.data
                    val writeToCache =
                        writeBodyToFile(responseBody, downloadFile!!)
                    if (writeToCache) {
                        ringtone.file = downloadFile?.absolutePath
                        callback.invoke(true, ringtone)
                        AppLogger.info(">>>>>>>>>>>>>>>>DownFileCacheSuccess:${downloadFile}, size: ${downloadFile?.length()}")
                    } else {
                        // The destination file is deleted after a failed write or request, so a
                        // partial download is not left at that path.
                        FileUtils.deleteFile(downloadFile)
                        callback.invoke(false, ringtone)
                        AppLogger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileCache")
                    }
                }
                is ApiError -> {
                    FileUtils.deleteFile(downloadFile)
                    callback.invoke(false, ringtone)
                    AppLogger.error(">>>>>>>>>>>>>>>download OnError: ${downloadResult.formatError()}")
                }
                is ApiException -> {
                    FileUtils.deleteFile(downloadFile)
                    // Only this branch resets file to null; the ApiError branch above leaves it as
                    // the empty string set before the request.
                    ringtone.file = null
                    callback.invoke(false, ringtone)
                    AppLogger.error(">>>>>>>>>>>>>>>download OnException: ${downloadResult.formatException()}")
                }
            }
        }
        // Returns the same object the callback received, with file updated according to the
        // outcome.
        return ringtone
    }

}
