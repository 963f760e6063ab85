package api

/**
 * What a catalogue call gave back: the decoded body of a 2xx answer, an error answer, or no
 * answer at all. ErrorCallAdapterFactory turns every ApiClient call into one of these, so callers
 * never see the call's exceptions.
 */
sealed class ApiResult<out T> {

    data class ApiSuccess<T>(val data: T) : ApiResult<T>()

    /**
     * A non-2xx answer: its HTTP code and the text of its body.
     */
    data class ApiError<T>(val code: Int, val message: String) : ApiResult<T>()

    /**
     * No usable answer: the connection failed or the body could not be decoded.
     */
    data class ApiResultException<T>(val exception: Throwable) : ApiResult<T>()
}

typealias ApiSuccess<T> = ApiResult.ApiSuccess<T>

typealias ApiError<T> = ApiResult.ApiError<T>

typealias ApiException<T> = ApiResult.ApiResultException<T>

fun ApiError<*>.formatError(): String = "[ApiError] code: $code, message: $message"

fun ApiException<*>.formatException(): String = "[ApiException] ${exception.javaClass.simpleName}: ${exception.message}"
