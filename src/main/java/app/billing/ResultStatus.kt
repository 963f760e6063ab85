package app.billing

/**
 * Outcome tags for ApiResult; its factories set only SUCCESS or ERROR.
 */
enum class ResultStatus {
    SUCCESS,
    ERROR,
    LOADING
}
