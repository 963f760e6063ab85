/*
 * Checks GzipResponseInterceptor against canned answers. A fake last interceptor records each
 * request and returns a fixed response, so no network is used.
 */
package api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GzipResponseInterceptorTest {
    /**
     * The interceptor under test is added first, so it sees the request before the recorder does
     * and the response after it.
     */
    private fun clientAnswering(encoding: String?, body: ByteArray, seen: MutableList<Request>) =
        OkHttpClient.Builder()
            .addInterceptor(GzipResponseInterceptor("com.welmevan.funny.collections"))
            .addInterceptor { chain ->
                seen += chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .apply { if (encoding != null) header("Content-Encoding", encoding) }
                    .header("Content-Length", body.size.toString())
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()

    /**
     * use() closes the gzip sink, which writes the gzip trailer, before the bytes are read out.
     */
    private fun gzip(text: String): ByteArray {
        val buffer = Buffer()
        GzipSink(buffer).buffer().use { it.writeUtf8(text) }
        return buffer.readByteArray()
    }

    @Test
    fun gzippedAnswerIsUnzippedAndRequestCarriesAgent() {
        val seen = mutableListOf<Request>()
        val json = """{"status":"200","data":[]}"""
        val response = clientAnswering("gzip", gzip(json), seen)
            .newCall(Request.Builder().url("http://127.0.0.1/users").build()).execute()
        assertEquals(json, response.body!!.string())
        // Both headers describe the compressed body, so they are gone once it is unzipped.
        assertNull(response.header("Content-Encoding"))
        assertNull(response.header("Content-Length"))
        // The package name with dots turned to underscores, com.welmevan.funny.collections to
        // com_welmevan_funny_collections, is appended to the agent.
        assertEquals("ExampleCo/3.0 com_welmevan_funny_collections", seen.single().header("User-Agent"))
    }

    @Test
    fun otherEncodingsPassThrough() {
        val raw = gzip("x")
        val response = clientAnswering("deflate", raw, mutableListOf())
            .newCall(Request.Builder().url("http://127.0.0.1/users").build()).execute()
        // A deflate answer keeps its header and its bytes unchanged.
        assertEquals("deflate", response.header("Content-Encoding"))
        assertEquals(raw.toList(), response.body!!.bytes().toList())
    }
}
