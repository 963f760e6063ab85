/*
 * Prepares a ringtone for use as a local file, sets it as an alarm, notification, ringtone or
 * contact tone, and records download and favorite updates, reporting results to observers through
 * LiveData. The AtomicBoolean `downloading` links the two download paths: `downloadCache` raises
 * it and clears it when the repository finishes, and `callCopyFileOrRetryDownload` polls until it
 * is cleared. Once it is cleared, the copy uses the cached file if one exists, or falls back to a
 * repository retry. All repository work runs in `viewModelScope` on the IO dispatcher, so results
 * are delivered with `postValue`.
 */
package com.welmevan.funny.collections.ui.detail

import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.repository.RingtoneRepository2
import com.welmevan.funny.collections.data.repository.SetRingtoneRepository
import com.welmevan.funny.collections.model.RingSetType
import com.welmevan.funny.collections.model.SetRingtoneResult
import com.tp.tracking.event.SetRingType
import app.dao.RingtoneDao
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.FileUtils

class DetailViewModel @Inject constructor(
    private val ringDao: RingtoneDao, private val appSession: AppSession,
    private val downloadRepository: RingtoneRepository2,
    private val setRingtoneRepository: SetRingtoneRepository
) : BaseViewModel() {
    private val ringDaoCopy = ringDao
    /**
     * Starts as the session's ringtone and is replaced by each call to `downloadCache` or
     * `onSetRingtone`.
     */
    var currentRingtone: Ringtone = appSession.currentRingtone
    var favoriteLiveData: MutableLiveData<Ringtone> = MutableLiveData()
        private set
    /**
     * Receives the ringtone once it has a local file, either from the cache copy or from a
     * successful retry.
     */
    var ringtoneLiveData: MutableLiveData<Ringtone?> = MutableLiveData()
        private set
    /**
     * Posts true on every failure path of the copy or retry: an empty result file, an exception,
     * or a failed retry.
     */
    var copyFailedLiveData: MutableLiveData<Boolean> = MutableLiveData()
        private set
    /**
     * Success and failure results both come from the callback of `setRingtoneWithContact`.
     */
    var setRingtoneSuccessLiveData: MutableLiveData<SetRingtoneResult?> = MutableLiveData()
        private set
    var setRingtoneFailureLiveData: MutableLiveData<SetRingtoneResult?> = MutableLiveData()
        private set
    var folder: String = ""

    // True while the cache download runs; the copy waits until it is cleared.
    private val downloading: AtomicBoolean = AtomicBoolean(true)

    /**
     * Written as 4 by the two download calls and as 5 by `setFavorite`.
     */
    private var actionType: Int? = null

    // Start of the copy or retry, used for the ringtone's waiting time.
    private var downloadStartTime: Long? = null

    fun getRingDao(): RingtoneDao {
        return ringDaoCopy
    }

    /**
     * The result arrives through LiveData rather than a return value. This coroutine polls until
     * `downloading` is cleared, picks a destination file, and then copies the cached file or falls
     * back to `retryDownload`.
     */
    fun callCopyFileOrRetryDownload(
        downloadRingtone: Ringtone, nameFolder: String
    ) {
        // The timestamp is taken before the polling loop, so `waitingTimeDown` includes the time
        // spent waiting on the cache download. For example, if the start is 1000 ms and the copy
        // finishes at 3500 ms, the value is 2500.
        downloadStartTime = System.currentTimeMillis()
        // Captured by the coroutine and the retry callback. Its path is written to the ringtone
        // even when the retry fails.
        var fileListDownload: File? = null
        viewModelScope.launch(Dispatchers.IO) {
            // Call the method on a background thread using the IO dispatcher
            while (downloading.get()) {
                delay(500) // 500ms delay, adjust as needed
                AppLogger.info(">>>>>>>>>>>await download")
            }
            val fileName =
                FileUtils.toMp3FileName(downloadRingtone.name)
            // An existing file path on the ringtone is reused as the destination; otherwise a path
            // is built under external storage.
            if (!downloadRingtone.file.isNullOrEmpty()) {
                fileListDownload = File(downloadRingtone.file!!)
            } else {
                val baseDir = Environment.getExternalStorageDirectory()

                // On API 29 and above, the standard Ringtones directory is used and `nameFolder`
                // is ignored.
                val subDir =
                    if (Build.VERSION.SDK_INT >= 29) Environment.DIRECTORY_RINGTONES else nameFolder
                val copyDestinationFile = FileUtils.ensureDirectories(baseDir, subDir)
                fileListDownload = File(copyDestinationFile, fileName)
            }


            val cacheFile = FileUtils.findCachedRingtone(
                MainApplication.instance, downloadRingtone
            ) // Get the cached ringtone

            // Copy the file from the cache dir.
            if (cacheFile != null && cacheFile.exists() && cacheFile.length() != 0L) {
                AppLogger.info(">>>>>>>>>>>>finish downCache, start callCopyFile")
                try {
                    // On Android Q and above, the file is written through MediaStore; below that,
                    // it is copied into `nameFolder` on storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        fileListDownload = FileUtils.saveRingtoneToMediaStore(
                            MainApplication.instance, cacheFile, downloadRingtone
                        )
                        AppLogger.info(">>>>>>>>>>>>>>>>fileCopyAndroidQ: $fileListDownload, fileSize: " + fileListDownload?.length())
                    } else {
                        fileListDownload = FileUtils.copyToStorage(
                            downloadRingtone, cacheFile, nameFolder
                        )
                        AppLogger.info(">>>>>>>>>>>>>>>>fileCopy: $fileListDownload, fileSize: " + fileListDownload?.length())
                    }

                    // The flag is cleared after the copy, so a second copy call that is polling
                    // can proceed.
                    downloading.set(false)

                    // Success requires a non-null result with at least one byte. A null or empty
                    // file is reported as a copy failure.
                    if (fileListDownload != null && fileListDownload!!.length() > 0) {
                        downloadRingtone.file = fileListDownload?.absolutePath
                        downloadRingtone.onlineRing = 0
                        val endTime = System.currentTimeMillis()
                        downloadRingtone.waitingTimeDown =
                            (endTime - downloadStartTime!!).toInt()
                        ringtoneLiveData.postValue(downloadRingtone)
                        AppLogger.info(">>>>>>>>>>>>>>>>Finish CopyFile: $downloadRingtone")
                    } else {
                        copyFailedLiveData.postValue(true)
                    }
                } catch (e: Exception) {
                    AppLogger.error("Error File copy failed : " + e.message)
                    downloading.set(false)
                    copyFailedLiveData.postValue(true)
                }
            } else {
                AppLogger.info(">>>>>>>>>>>>finish CopyCacheFile False, start downloadRetry")
                // The current coroutine scope is passed to the repository. Its callback clears the
                // flag for both outcomes before reporting.
                downloadRepository.retryDownload(
                    downloadRingtone, RingSetType(
                        RingSetType.RingType.DOWNLOAD
                    ), this
                ) { success, ringtone ->
                    downloading.set(false)
                    if (success) {
                        ringtoneLiveData.postValue(ringtone)
                        AppLogger.info(">>>>>>>CopyOrDownloadRetrySuccess: ringtone: $ringtone")
                    } else {
                        copyFailedLiveData.postValue(true)
                        // On failure, the ringtone still gets the destination computed above and
                        // `onlineRing` 0, but observers only see the failure flag.
                        downloadRingtone.file = fileListDownload?.absolutePath
                        downloadRingtone.onlineRing = 0
                        AppLogger.info(">>>>>>>>>>>>>downloadRetryFalse")
                    }
                }
            }
        }
    }

    /**
     * Fills the cache for the ringtone that is about to be copied. A copy call that is waiting on
     * `downloading` resumes only after the repository callback or the early return clears the
     * flag.
     */
    fun downloadCache(settingRingtone: Ringtone) {
        AppLogger.info(">>>>>>>>>>>>>Download Cache start....")
        // The flag is raised before the name check. An early return below clears it again, so a
        // waiting copy proceeds.
        downloading.set(true)
        currentRingtone = settingRingtone
        // A non-empty url is preferred over path. For example, with url null and path set, path is
        // used; if both are null or empty, the method returns.
        val fileName: String? = if (settingRingtone.url.isNullOrEmpty()) {
            settingRingtone.path
        } else {
            settingRingtone.url
        }
        AppLogger.info(">>>>>>>>>>>>>Download Cache filename: $fileName, settingRingtone: $settingRingtone")
        if (fileName.isNullOrEmpty()) {
            downloading.set(false)
            return
        }
        // The repository receives this coroutine's scope. The success value is only logged, and
        // the second callback value is ignored.
        viewModelScope.launch(Dispatchers.IO) {
            downloadRepository.downloadFile(
                settingRingtone, RingSetType(
                    RingSetType.RingType.DOWNLOAD
                ), this
            ) { success, _ ->
                downloading.set(false)
                AppLogger.info(">>>>>>>>>>>>>downloadCache " + (if (success) "Success" else "Failed"))
            }
        }
    }

    /**
     * Maps the UI index to a tracking type and a ring type: 0 is alarm, 1 is SMS with the
     * notification type, 2 is ringtone, and 3 is contact.
     */
    fun onSetRingtone(setRingType: Int, settingRingtone: Ringtone, uri: Uri?) {
        currentRingtone = settingRingtone
        // Any other index leaves `type` null, so the method returns after updating
        // `currentRingtone`, with no repository call and no LiveData post.
        var type: RingSetType.RingType? = null
        when (setRingType) {
            0 -> {
                settingRingtone.setRingType = SetRingType.ALARM
                type = RingSetType.RingType.ALARM
            }

            1 -> {
                settingRingtone.setRingType = SetRingType.SMS
                type = RingSetType.RingType.NOTIFICATION
            }

            2 -> {
                settingRingtone.setRingType = SetRingType.RINGTONE
                type = RingSetType.RingType.RINGTONE
            }

            3 -> {
                settingRingtone.setRingType = SetRingType.CONTACT
                type = RingSetType.RingType.CONTACT
            }
        }
        if (type == null) return

        viewModelScope.launch(Dispatchers.IO) {
            // The ringtone's `setRingType` is already set before this call, and the uri is passed
            // through unchanged.
            setRingtoneRepository.setRingtoneWithContact(
                settingRingtone, RingSetType(type), uri
            ) { success, resultRingtone ->
                if (success) {
                    setRingtoneSuccessLiveData.postValue(resultRingtone)
                    AppLogger.info(">>>>>>>Set Ringtone Success: ringtone: $resultRingtone")
                } else {
                    setRingtoneFailureLiveData.postValue(resultRingtone)
                    AppLogger.info(">>>>>>>>>>>>>Set Ringtone Failure")
                }
            }
        }
    }

    /**
     * Fire-and-forget: no result is posted back to observers.
     */
    fun sendRequestDownloadDone(ringtone: Ringtone) {
        actionType = 4
        viewModelScope.launch(Dispatchers.IO) {
            downloadRepository.sendRequestDownloadDone(ringtone)
        }
    }

    fun setDownload(ringtone: Ringtone) {
        actionType = 4
        viewModelScope.launch(Dispatchers.IO) {
            // The empty callback discards the repository's result.
            downloadRepository.updateDownload(ringtone) {
            }
        }
    }

    fun setFavorite(ringtone: Ringtone) {
        this.actionType = 5

        viewModelScope.launch(Dispatchers.IO) {
            downloadRepository.updateFavorite(
                ringtone
            ) {
                // Observers receive the ringtone returned by the repository's callback, not the
                // argument passed in.
                favoriteLiveData.postValue(it)
            }
        }
    }
}
