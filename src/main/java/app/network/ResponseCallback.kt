package app.network

import app.api.ApiError
import app.api.ApiResult
import app.api.ApiSuccess

/**
 * Обработчик успешных и неудачных ответов с сервера
 */
abstract class ResponseCallback<T> : ResponseHandler {

    /**
     * Subclasses must implement all three outcome hooks: success, error and exception.
     */
    abstract fun onSuccess(apiResponse: ApiSuccess<T>)

    abstract fun onError(apiResponse: ApiError<T>)

    abstract fun onException(apiResponse: ApiResult.ApiResultException<T>)
}
