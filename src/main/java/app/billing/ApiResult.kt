/*
 * Wraps an outcome in one shape: a status, an optional payload, a numeric code, a message and raw
 * error details. The companion factories build each instance.
 */
package app.billing

data class ApiResult<out T>(
    val status: ResultStatus,
    val data: T?,
    val code: Int?,
    val message: String?,
    val dataError: Any?
) {
    companion object {
        fun <T> success(data: T): ApiResult<T> =
            ApiResult(status = ResultStatus.SUCCESS, data = data, code = 200, message = "Success",dataError = null)

        /**
         * Error results never carry data, and the code defaults to -1.
         */
        fun <T> error(code: Int = -1, msg: String? = "Something went wrong", dataError: Any? = null): ApiResult<T> =
            ApiResult(status = ResultStatus.ERROR, data = null, code = code, message = msg, dataError = dataError)
    }
}
