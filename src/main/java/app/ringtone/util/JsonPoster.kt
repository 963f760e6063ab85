/*
 * Sends a JSON string by HTTP POST on one shared OkHttp client and reports the outcome through a
 * callback on OkHttp's worker thread. A network failure calls onError. Any completed response,
 * even one with an error status, calls onResult with a status message.
 */
package app.ringtone.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object JsonPoster {
    private val client = OkHttpClient()

    interface PostCallback {
        fun onResult(result: String)
        fun onError(error: String)
    }

    /**
     * The call is queued and this method returns at once, before any callback runs.
     */
    fun postJson(url: String, jsonPayload: String, callback: PostCallback) {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body: RequestBody = RequestBody.create(mediaType, jsonPayload)

        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        client.newCall(request)
            .enqueue(JsonPostCallback(callback))
    }

    class JsonPostCallback (private val callback: PostCallback): Callback {
        override fun onFailure(call: Call, e: IOException) {
            AppLogger.log("MainViewModel send feedback failed ${e.message}")
            callback.onError("Fail")
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response, whose body is never read.
            response.use {
                if (!response.isSuccessful) {
                    callback.onResult("Failed with response code: ${response.code}")
                } else {
                    callback.onResult("Success")
                }
            }
        }

    }
}
