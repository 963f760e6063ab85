package com.welmevan.funny.collections.ui.main

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The test device's media store (Robolectric has none): inserted rows are kept with their values,
 * and a row's file lies where the device keeps it, RELATIVE_PATH/DISPLAY_NAME on external storage.
 */
class MediaStoreProvider : ContentProvider() {
    private val rows = linkedMapOf<Long, ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        rows[id] = ContentValues(values).apply {
            if (getAsString(MediaStore.MediaColumns.DATA) == null) put(MediaStore.MediaColumns.DATA, File(
                File(Environment.getExternalStorageDirectory(), getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).absolutePath)
        }
        return ContentUris.withAppendedId(uri, id)
    }

    /** Answers a lookup by one column ("COLUMN=?") or all rows. */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val column = selection?.substringBefore("=")?.trim()
        val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA))
        rows.filter { column == null || it.value.getAsString(column) == args?.first() }
            .forEach { cursor.addRow(arrayOf(it.key, it.value.getAsString(MediaStore.MediaColumns.DATA))) }
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val row = rows[ContentUris.parseId(uri)] ?: return 0
        row.putAll(values)
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(rows[ContentUris.parseId(uri)]!!.getAsString(MediaStore.MediaColumns.DATA))
        file.parentFile!!.mkdirs()
        return ClosingDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode)))
    }

    /**
     * Robolectric's close of a descriptor closes the file, then needs java.io opened to it, which
     * the test JVM does not do: that last step's refusal is let pass.
     */
    private class ClosingDescriptor(private val file: ParcelFileDescriptor) : ParcelFileDescriptor(file) {
        override fun getFileDescriptor(): java.io.FileDescriptor = file.fileDescriptor

        override fun close() {
            try {
                file.close()
            } catch (refused: java.lang.reflect.InaccessibleObjectException) {
            }
        }
    }

    override fun getType(uri: Uri): String = "audio/mpeg"
}
