/*
 * Retrofit calls get for each service method's return type. On a match it asks the converter to
 * parse only the inner body type and wraps the raw call in ResultCall. ResultCall turns each
 * outcome, whether a 2xx answer, an error code or a thrown failure, into an ApiResult inside a
 * successful Response, so callers branch on the result type instead of catching.
 */
package app.network

import api.ApiResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiClient methods return ApiResult<T>: the call always completes, with ApiSuccess for a 2xx
 * answer, ApiError for any other answer and ApiResultException when no answer could be read.
 */
class ErrorCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null lets Retrofit try the next factory, so other return types keep their usual
     * adapter.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A suspend method returning ApiResult<T> reaches here as Call<ApiResult<T>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // For Call<ApiResult<List<String>>> this gives ApiResult<List<String>>, which the next
        // lines reduce to the body type List<String>.
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<ApiResult<Any>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<ApiResult<Any>> = ResultCall(call)
        }
    }

    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<ApiResult<T>> {

        override fun enqueue(callback: Callback<ApiResult<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                // Network and parse failures arrive here and go to the caller as a normal
                // response, never through callback.onFailure.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(ApiResult.ApiResultException(t)))
                }
            })
        }

        /**
         * Exceptions from the blocking call are wrapped the same way instead of being thrown.
         */
        override fun execute(): Response<ApiResult<T>> = try {
            Response.success(toResult(delegate.execute()))
        } catch (e: Exception) {
            Response.success(ApiResult.ApiResultException(e))
        }

        private fun toResult(response: Response<T>): ApiResult<T> {
            val body = response.body()
            return when {
                // A 404 whose error body reads not found gives ApiError(404, "not found"); a
                // missing error body gives an empty message.
                !response.isSuccessful -> ApiResult.ApiError(response.code(), response.errorBody()?.string().orEmpty())
                // A 2xx answer with no body, such as a 204, counts as a failure, not as a success.
                body == null -> ApiResult.ApiResultException(NullPointerException("Empty body, HTTP ${response.code()}"))
                else -> ApiResult.ApiSuccess(body)
            }
        }

        /**
         * The copy wraps a clone of the delegate, so it is adapted the same way.
         */
        override fun clone(): Call<ApiResult<T>> = ResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
