/*
 * Extracts the entries of a bundled raw zip resource into a "files" directory under the app cache
 * directory, running as a WorkManager Worker. doWork calls unzipDataFile and turns any exception
 * into a retry. unzipDataFile streams each entry to disk and stops on any entry whose canonical
 * path leaves the target directory. It runs AppInitializer and sets the unzipped flag in
 * AppSettings only after every entry has been written.
 */
package com.welmevan.funny.collections.notification.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welmevan.funny.collections.R
import app.prefs.AppSettings
import app.ringtone.util.AppInitializer
import app.ringtone.util.AppLogger
import app.ringtone.util.AppUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class UnZipNotifyDataTask(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // Extraction runs on the worker thread, so success is returned only after the files are
        // written.
        return try {
            unzipDataFile(applicationContext)
            Result.success()
        } catch (ex: Exception) {
            // Any exception from extraction, including the SecurityException for an entry outside
            // the target directory, makes WorkManager run the work again later rather than mark it
            // failed.
            Result.retry()
        }
    }

    companion object

    private fun unzipDataFile(context: Context) {
        val keys = "files"
        var ins: InputStream? = null
        var origin: BufferedOutputStream
        var fos: FileOutputStream

        try {
            var file = AppUtils.ensureDirectory(context.cacheDir, keys)

            ins = context.resources.openRawResource(R.raw.data)
            // The !! throws if ensureDirectory returned null, and the catch below logs that and
            // rethrows it.
            val zipDir = file!!.canonicalPath
            ZipInputStream(ins).use { zipIn ->
                var ze: ZipEntry?
                while (zipIn.nextEntry.also { ze = it } != null) {
                    val filename = ze!!.name
                    file = File(zipDir, filename)
                    // Canonical paths resolve ".." and symbolic links, so the prefix check
                    // compares real locations; an entry named "../x" resolves to the parent of
                    // zipDir and fails the check.
                    val filePath = file.canonicalPath
                    if (!filePath.startsWith(zipDir)) {
                        // Entry would be written outside the target directory
                        throw SecurityException("FileZip Invalid")
                    }
                    // FileOutputStream truncates an existing file, so a repeated run overwrites
                    // earlier output instead of appending to it.
                    if (!file.exists()) file.createNewFile()
                    fos = FileOutputStream(file)
                    origin = BufferedOutputStream(fos)
                    try {
                        // Copies in 2048-byte chunks until read returns -1 at the end of the
                        // current entry; a zero-length entry produces an empty file.
                        val buffer = ByteArray(2048)
                        var size: Int
                        while (zipIn.read(buffer, 0, buffer.size).also { size = it } != -1) {
                            origin.write(buffer, 0, size)
                        }
                        zipIn.closeEntry()
                    } finally {
                        origin.close()
                    }
                    fos.flush()
                    fos.close()
                }
            }
        } catch (ex: Exception) {
            AppLogger.e(ex, "unzipDataFile Error")
            // On the success path the use block closes the ZipInputStream and with it ins, so ins
            // is closed by hand only here.
            if (ins != null) try {
                ins.close()
            } catch (e: Exception) {
                AppLogger.e(e, "unzipDataFile Error")
            }
            // Rethrowing skips the initialisation below and makes doWork return retry.
            throw ex
        }
        // The catch rethrows, so initialisation and the unzipped flag happen only when
        // extraction completed.
        AppInitializer.initialize(context)
        AppSettings(context).isDataUnzipped = true
    }

}
