/*
 * OkHttp interceptor that adds request headers naming the app and unzips gzip-encoded replies.
 * intercept sends the altered request, checks the reply's Content-Encoding header and, when it is
 * gzip, passes the reply through decompressResponse. That method returns a new response with a
 * plain body. Any other reply is returned unchanged.
 */
package api

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.GzipSource
import okio.buffer
import java.io.IOException

class GzipResponseInterceptor(private val packageName: String): Interceptor {
    private fun isGzipEncoded(response: Response):Boolean {
        // This is an exact, case-sensitive match, so a header such as "GZIP" or "gzip, br" leaves
        // the reply as it is.
        return "gzip" == response.header("Content-Encoding")
    }

    // Unzips the body and drops the headers that described the compressed content
    @Throws(IOException::class)
    private fun decompressResponse(response: Response): Response{
        if (response.body == null) return response

        // This reads the whole unzipped body into memory as UTF-8 text and consumes the original
        // source.
        val decodedBody = GzipSource(response.body!!.source()).buffer().readUtf8()
        val modifiedBody = ResponseBody.create(response.body!!.contentType(), decodedBody)

        // These headers describe the compressed bytes, so keeping Content-Length would give the
        // wrong length for the new body.
        val modifiedHeaders = response.headers.newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .build()

        return response.newBuilder()
                .headers(modifiedHeaders)
                .body(modifiedBody)
                .message(response.message)
                .build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()
                .addHeader("Accept-Encoding", "zip, deflate, sdch")
                .addHeader("User-Agent", "ExampleCo/3.0 " + packageName.replace(".", "_"))
                .addHeader("Content-Encoding", "gzip")
                .build()
        val response = chain.proceed(newRequest)

        return if (isGzipEncoded(response)) return decompressResponse(response) else response
    }
}
