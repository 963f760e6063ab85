package app.ringtone.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the cached API answers with a key taken from the host they came from, so an entry only
 * reads back for the same host. decrypt returns null for text that was not encrypted that way.
 */
object StringCipher {
    private fun key(host: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(host.toByteArray()).copyOf(16), "AES")

    fun encrypt(text: String, host: String): String? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key(host))
        Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }

    fun decrypt(text: String, host: String): String? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key(host))
        String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)))
    } catch (e: Exception) {
        null
    }

    /**
     * The cache id of a request path on a host: a hex digest, the same for the same pair.
     */
    fun makeCacheKey(path: String, host: String): String =
        MessageDigest.getInstance("MD5").digest("$host$path".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
