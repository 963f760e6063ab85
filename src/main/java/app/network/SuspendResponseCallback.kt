/*
 * Declares suspending callbacks, which a response handler implements, for a successful response,
 * an error response and an exception result.
 */
package app.network

import api.ApiError
import api.ApiResult
import api.ApiSuccess

/**
 * Обработчик успешных и неудачных ответов с сервера
 */
abstract class SuspendResponseCallback<T> : ResponseHandler {

    abstract suspend fun onSuccess(apiResponse: ApiSuccess<T>)

    abstract suspend fun onError(apiResponse: ApiError<T>)

    abstract suspend fun onException(apiResponse: ApiResult.ApiResultException<T>)
}
