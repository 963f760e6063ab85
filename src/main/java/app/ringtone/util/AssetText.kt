/*
 * Reads a bundled asset as UTF-8 text and returns null when the asset cannot be opened; the stream
 * helper closes its reader when done.
 */
package app.ringtone.util

import com.welmevan.funny.collections.MainApplication
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

fun readAssetText(name: String) = try {
    val inputStream: InputStream = MainApplication.instance.assets.open(name)
    inputStream.readText()
} catch (ioException: IOException) {
    null
}

fun InputStream.readText(charset: Charset = Charsets.UTF_8): String =
    bufferedReader(charset).use { it.readText() }
