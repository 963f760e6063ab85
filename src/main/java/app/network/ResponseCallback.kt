package app.network

import api.ApiError
import api.ApiResult
import api.ApiSuccess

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
