/*
 * Produces a request token string and a config JSON string, preferring the native tokenkey library
 * and otherwise building a token from the local clock, a random number and an MD5 hash salted with
 * the package name. The class is a lazily created singleton reached through instanceOrCreate.
 * Constructing it loads the library and, if every loader fails, clears the shared nativeAvailable
 * flag that the config and token paths check. getToken goes through resolveToken, which tries the
 * native token first, then the timestamp token, sometimes with a gcm_id suffix, and retries once
 * on an exception. All of it needs MainApplication.instance to be set first.
 */
package com.google.firebase

import android.content.Context
import androidx.annotation.Keep
import app.base.StringIds
import app.ringtone.util.AppLogger
import com.getkeepsafe.relinker.ReLinker
import clock.ServerClock
import com.welmevan.funny.collections.MainApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.security.MessageDigest
import java.security.MessageDigestSpi
import java.util.Calendar
import java.util.Random

/**
 * Loads the native "tokenkey" library and builds request tokens, falling back to a
 * time-based MD5 token when the native library can't be used.
 */
class SecurityToken : MessageDigestSpi() {

    /**
     * Initialized before the init block runs and reads MainApplication.instance through
     * getContext, so the singleton can only be built after the application has assigned that
     * instance.
     */
    private val packageName: String = getContext().packageName

    init {
        try {
            System.loadLibrary("tokenkey")
            // Reached only when System.loadLibrary succeeded, so the 10010..99989 random range
            // applies only on this path.
            initLimits()
        } catch (e: UnsatisfiedLinkError) {
            // System.loadLibrary failed; try loading through ReLinker instead
            AppLogger.logError("SecurityToken", "Error load library C++ by System.loadLibrary")
            try {
                // initLimits is not called on this path, so rangeMin and rangeMax keep their
                // defaults of 11000 and 22000.
                ReLinker.loadLibrary(MainApplication.instance.applicationContext, "tokenkey")
            } catch (e2: Exception) {
                AppLogger.logError("SecurityToken", "Error load library C++ by ReLinker.loadLibrary")
                // Only when both loaders fail does this shared flag become false; after that
                // cConfigOrDefault returns its default JSON and resolveToken skips getCToken.
                nativeAvailable = false
            }
        }
    }

    /**
     * Both functions are bound to the tokenkey library; if it isn't loaded, a call throws
     * UnsatisfiedLinkError, which cConfigOrDefault and resolveToken catch.
     */
    external fun getCToken(): String
    external fun getCConfig(): String

    @Keep
    fun getContext(): Context = MainApplication.instance

    /**
     * Integer division truncates, e.g. 1234567 ms gives 1234 s.
     */
    @Keep
    fun getServerSecondsTime(): Long = getServerMillis() / 1000

    private fun getServerMillis(): Long =
        ServerClock.getInstance(getContext()).millis

    /**
     * Both limits are inclusive bounds for randomInRange, and either range yields a five-digit
     * random number.
     */
    private fun initLimits() {
        try {
            rangeMin = 10010
            rangeMax = 99989
        } catch (ignored: Exception) {
        }
    }

    /**
     * These overrides fill in the abstract MessageDigestSpi methods without computing anything,
     * and engineDigest always returns an empty array.
     */
    override fun engineUpdate(input: Byte) {}
    override fun engineUpdate(input: ByteArray, offset: Int, len: Int) {}
    override fun engineDigest(): ByteArray = ByteArray(0)
    override fun engineReset() {}

    companion object {
        @Volatile
        private var instance: SecurityToken? = null

        private var nativeAvailable: Boolean = true

        private var ready: Boolean = false

        /**
         * Defaults used unless initLimits runs.
         */
        private var rangeMin: Int = 11000
        private var rangeMax: Int = 22000

        val cConfigOrDefault: String
            get() {
                // Returned unchanged when the native library is unavailable or getCConfig throws.
                // nativeAvailable is read before instanceOrCreate may construct the singleton, so
                // on the first call a failed load is caught by the UnsatisfiedLinkError handler,
                // not by the flag.
                var config = "{\"commonInfo\":{}}"
                try {
                    if (nativeAvailable) {
                        config = instanceOrCreate.getCConfig()
                    }
                } catch (ignored: UnsatisfiedLinkError) {
                }
                return config
            }

        /**
         * Adds at most one leading zero, which is enough for two-digit fields: 7 becomes "07" and
         * 12 stays "12".
         */
        private fun padTwoDigits(num: Int, digits: Int): String {
            return if (num.toString().length < digits)
                "0$num"
            else
                num.toString()
        }

        val instanceOrCreate: SecurityToken
            get() {
                var inst: SecurityToken? = instance
                if (inst == null) {
                    synchronized(this) {
                        inst = instance ?: SecurityToken()
                        instance = inst
                    }
                }
                return inst!!
            }

        fun getToken(): String {
            // Maps a null result to an empty string; passing isOuter true allows one retry on
            // exception.
            return resolveToken(null, true) ?: ""
        }

        @Synchronized
        private fun resolveToken(inputStream: InputStream?, isOuter: Boolean): String? {
            if (ready) {
                val writer = OutputStreamWriter(System.out)
                try {
                    writer.close()
                } catch (ignored: IOException) {
                }
            }
            run {
                if (inputStream != null) {
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                    try {
                        var string = bufferedReader.readLine()
                        while (string != null) {
                            """
                        $string
                        
                        """.trimIndent()
                            string = bufferedReader.readLine()
                        }
                        instanceOrCreate.getServerSecondsTime()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            inputStream.close()
                        } catch (e2: IOException) {
                            e2.printStackTrace()
                        }
                    }
                }
            }
            // The native token comes first. On UnsatisfiedLinkError, or when the library never
            // loaded, the timestamp token is used, with "&gcm_id=" and the gcm_id resource
            // appended only when isGcmIdSet is true. Otherwise control falls through to the try
            // block below.
            if (nativeAvailable) {
                try {
                    return instanceOrCreate.getCToken()
                } catch (e3: UnsatisfiedLinkError) {
                    AppLogger.logException("Exception: " + e3.message)
                    if (isGcmIdSet(
                            MainApplication.instance
                        )
                    ) {
                        return buildTimestampToken(inputStream) + "&gcm_id=" +
                                MainApplication.instance.getString(
                                    StringIds.gcm_id
                                )
                    }
                }
            } else if (isGcmIdSet(
                    MainApplication.instance
                )
            ) {
                return buildTimestampToken(inputStream) + "&gcm_id=" +
                        MainApplication.instance.getString(
                            StringIds.gcm_id
                        )
            }
            try {
                if (ready) {
                    // The digest is computed but its hex form is not used
                    val md = MessageDigest.getInstance("SHA-256")
                    var codePath = MainApplication.instance.packageCodePath
                    if (codePath != null) {
                        md.update(codePath.toByteArray())
                    }
                    md.update(codePath!!.toByteArray())
                    val mdData = md.digest()
                    val mdSize = mdData.size
                    for (i in 0 until mdSize) {
                        var hexString = Integer.toHexString(mdData[i].toInt() and 255)
                        while (hexString.length < 2) hexString = "0$hexString"
                    }
                }
                return buildTimestampToken(inputStream)
            } catch (e: Exception) {
                // Any exception while building the plain timestamp token triggers one retry with
                // isOuter false, and a failure there returns an empty string, so recursion goes at
                // most one level deep. Exceptions from the gcm_id branches above are outside this
                // try and reach the caller.
                return if (isOuter) {
                    resolveToken(null, false)
                } else {
                    ""
                }
            }
        }

        /**
         * True when the gcm_id resource equals gcm_id_default, compared as strings.
         */
        private fun isGcmIdSet(context: Context): Boolean {
            val gcmLowVal = context.getString(StringIds.gcm_id_default)
            val gcmHighVal = context.getString(StringIds.gcm_id)
            return gcmLowVal == gcmHighVal
        }

        /**
         * Uses local device time: day, hour and minute are concatenated, e.g. 05, 09, 07 give
         * 50907, then added to the first six digits of the epoch millis, e.g. 1234567890123 gives
         * 123456, for 174363. A random number such as 12345 and its remainder mod 9, here 6, are
         * appended, giving "174363123456", which signToken signs with the package name as salt.
         */
        private fun buildTimestampToken(inputStream: InputStream?): String {
            val randomInt = randomInRange(rangeMin, rangeMax)
            val now = Calendar.getInstance()
            val dayOfMonth = padTwoDigits(now.get(Calendar.DAY_OF_MONTH), 2)
            val hour = padTwoDigits(now.get(Calendar.HOUR_OF_DAY), 2)
            val minute = padTwoDigits(now.get(Calendar.MINUTE), 2)
            val pkg = MainApplication.instance.packageName
            // toInt drops leading zeros, and the largest value, day 31 at 23:59, is 312359.
            val timeNum = (dayOfMonth + hour + minute).toInt()
            // Needs at least six digits, which any current epoch millis value has; a shorter
            // string would make substring throw.
            val millisStr = now.timeInMillis.toString().substring(0, 6)
            val millisNum = millisStr.toInt()
            val tokenInt = timeNum + millisNum
            return signToken("$tokenInt$randomInt${randomInt % 9}", pkg, inputStream)
        }

        private fun randomInRange(min: Int, max: Int): Int {
            // Inclusive on both ends: nextInt(max - min + 1) yields 0..max-min, which is then
            // shifted by min.
            return Random().nextInt((max - min) + 1) + min
        }

        @Synchronized
        fun signToken(token: String, salt: String, inputStream: InputStream?): String {
            if (ready) {
                val writer = OutputStreamWriter(System.out)
                try {
                    writer.close()
                } catch (ignored: IOException) {
                }
            }
            if (inputStream != null) {
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                try {
                    var string = bufferedReader.readLine()
                    while (string != null) {
                        """
                        $string
                        
                        """.trimIndent()
                        string = bufferedReader.readLine()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        inputStream.close()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                }
            }
            try {
                val md = MessageDigest.getInstance("MD5")
                val combined = salt + token
                val bytes = combined.toByteArray()
                md.update(bytes)
                val digest = md.digest()
                val hexBuilder = StringBuilder()
                for (b in digest) {
                    var hex = Integer.toHexString(b.toInt() and 255)
                    // Pads single-digit hex, e.g. byte 0x0a renders as "a" and becomes "0a", so
                    // every byte takes two characters and substring(16) starts at the ninth byte.
                    while (hex.length < 2) hex = "0$hex"
                    hexBuilder.append(hex)
                }
                return token + hexBuilder.substring(16)
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
