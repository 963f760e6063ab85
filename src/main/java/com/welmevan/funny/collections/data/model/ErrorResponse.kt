/*
 * Exception type that carries a numeric code, cause, message, online flag and optional URL.
 */
package com.welmevan.funny.collections.data.model

data class ErrorResponse(
    val code: Int,
    override val cause: Throwable?,
    override val message: String?,
    val isOnline: Boolean = true,
    val url: String? = null
) : Exception()
