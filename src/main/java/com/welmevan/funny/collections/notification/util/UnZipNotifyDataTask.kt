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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UnZipNotifyDataTask(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // Extraction runs on a separate coroutine, so success is returned without waiting for the
        // files to be written.
        MainScope().launch(Dispatchers.IO) {
            unzipDataFile(applicationContext)
        }
        return Result.success()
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
            // The canonical path of the target directory is the prefix that every extracted entry
            // must keep.
            val zipDir = file!!.canonicalPath
            val zipIn = ZipInputStream(ins)
            var ze: ZipEntry?
            while (zipIn.nextEntry.also { ze = it } != null) {
                val filename = ze!!.name
                file = File(zipDir, filename)
                // Canonicalising resolves ".." segments. An entry named "../x" therefore ends up
                // outside zipDir and fails the prefix test below.
                val filePath = file.canonicalPath
                if (!filePath.startsWith(zipDir)) {
                    // Entry would be written outside the target directory
                    throw SecurityException("FileZip Invalid")
                }
                // If the file already exists, FileOutputStream truncates it, so a rerun overwrites
                // earlier output.
                if (!file.exists()) file.createNewFile()
                fos = FileOutputStream(file)
                origin = BufferedOutputStream(fos)
                val buffer = ByteArray(2048)
                var size: Int
                while (zipIn.read(buffer, 0, buffer.size).also { size = it } != -1) {
                    origin.write(buffer, 0, size)
                }
                zipIn.closeEntry()
                origin.close()
                fos.flush()
                fos.close()
            }
            zipIn.close()
        } catch (ex: Exception) {
            AppLogger.e(ex, "unzipDataFile Error")
            if (ins != null) try {
                ins.close()
            } catch (e: Exception) {
                AppLogger.e(e, "unzipDataFile Error")
            }
        }
        // This runs after the catch, so initialisation and the unzipped flag happen even if
        // extraction failed partway.
        AppInitializer.initialize(context)
        AppSettings(context).isDataUnzipped = true
    }

}
